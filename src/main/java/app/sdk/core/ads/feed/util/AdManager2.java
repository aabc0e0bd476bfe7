package app.sdk.core.ads.feed.util;

import android.content.Context;

import java.io.File;

/** The path of a folder in the app's cache. */
public class AdManager2 {
    public static String cacheDir(Context context, String name) {
        return new File(context.getCacheDir(), name).getPath();
    }
}
