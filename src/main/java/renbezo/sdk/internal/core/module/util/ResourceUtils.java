package renbezo.sdk.internal.core.module.util;

import android.content.Context;

/** The app's layouts and view ids by name. */
public class ResourceUtils {
    private static int find(String name, String type) {
        Context context = SdkContext.addPageCallback();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int bannerView(String layout) {
        return find(layout, "layout");
    }

    public static int listener(String id) {
        return find(id, "id");
    }
}
