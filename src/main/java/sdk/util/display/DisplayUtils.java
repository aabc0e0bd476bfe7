package sdk.util.display;

import android.content.Context;

/** The pixels of a size in dp. */
public class DisplayUtils {
    public static int dp2px(Context context, float dp) {
        return app.sdk.core.common.display.DisplayUtils.dp(context, dp);
    }
}
