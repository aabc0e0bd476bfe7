/*
 * Converts dp to whole pixels, rounding to nearest: 10dp at density 2.75 gives 28.
 */
package app.sdk.core.common.display;

import android.content.Context;

public class DisplayUtils {
    public static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
