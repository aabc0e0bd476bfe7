package ad.agent.common.tools.ui;

import android.content.Context;

/** Sizes for the ad agent's screens. */
public class DisplayUtils {
    /** The pixels of a size in dp. */
    public static int dp(Context context, int dp) {
        return app.sdk.core.common.display.DisplayUtils.dp(context, dp);
    }
}
