package app.cache.core.util.display;

import android.content.Context;

import app.sdk.core.common.display.DisplayUtils;

/** The pixels of a size in dp. */
public class Dp {
    public static int toDp(Context context, float dp) {
        return DisplayUtils.dp(context, dp);
    }
}
