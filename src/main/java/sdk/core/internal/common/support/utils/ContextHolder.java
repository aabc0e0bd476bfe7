package sdk.core.internal.common.support.utils;

import android.content.Context;

import sdk.ads.common.base.runtime.util.AppContext;

/** The ad SDK's context (its runtime AppContext). */
public class ContextHolder {
    public static Context getContext() {
        return AppContext.getContext();
    }
}
