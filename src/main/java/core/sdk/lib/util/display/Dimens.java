/*
 * Converts density-independent pixels to pixels using the display's density: at density 2.0, 16dp
 * gives 32.0, left unrounded.
 */
package core.sdk.lib.util.display;

import android.content.Context;
import android.util.TypedValue;

/** Sizes on the screen. */
public class Dimens {
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
