/*
 * Supplies bitmap decode options that trade colour depth for memory.
 */
package adsdk.lib.lib.lib.lib.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Bitmap decoding. */
public class BitmapUtils {
    /** Decodes in 16 bits a pixel. */
    public static BitmapFactory.Options getDecodeOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 has no alpha channel, so transparency is lost, but each pixel takes half the
        // memory.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return options;
    }
}
