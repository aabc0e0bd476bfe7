package sdk.ads.common.base.runtime.util.helper;

import android.content.Context;

/** The application context behind any context. */
public class ContextResolver {
    public static Context resolve(Context context) {
        return context.getApplicationContext();
    }
}
