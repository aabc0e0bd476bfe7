package app.sdk.core.ads.feed.cache.disk;

import android.content.Context;

/** The creative cache's source: the app that the files are fetched for. */
public class Action2 implements AlriLiaInfoGetter {
    public final Context context;

    public Action2(Context context) {
        this.context = context.getApplicationContext();
    }
}
