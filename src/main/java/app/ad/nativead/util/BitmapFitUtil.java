package app.ad.nativead.util;

import android.view.View;
import android.widget.ImageView;

/** Fitting native ad media. */
public class BitmapFitUtil {
    /** Fits an image view's picture into its bounds. */
    public static void fitView(View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setAdjustViewBounds(true);
            ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }
}
