package adsdk.core.common.base.internal.utils.ui;

import android.content.Context;

/** Sizes on the screen: dp in pixels, and the screen's width. */
public class ScaleUtils {
    public static int dp2px(Context context, float dp) {
        return app.sdk.core.common.display.DisplayUtils.dp(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
