package adsdk.core.core.core.core.util.core;

import android.content.Context;

/** The pixels of a size in dp. */
public class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        return app.sdk.core.common.display.DisplayUtils.dp(context, dp);
    }
}
