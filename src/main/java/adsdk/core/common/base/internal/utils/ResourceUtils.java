package adsdk.core.common.base.internal.utils;

import android.content.Context;

import app.link.AppState;

/** The app's drawables by name (0 where there is none). */
public class ResourceUtils {
    public static int getDrawableId(String name) {
        Context context = AppState.getAppContext();
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
