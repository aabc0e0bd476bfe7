/*
 * Tests whether a file decodes as an image whose MIME type is in a fixed list, reading only the
 * image header and not the pixels.
 */
package app.sdk.core.internal.common.utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class PrefKeys {

    public static final String[] imageMimeTypes = {
    };

    public static boolean isImageFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }


        BitmapFactory.Options opt = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile fill outMimeType without allocating a bitmap; if the
        // file cannot be decoded, outMimeType stays null.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opt);

        // if the file is not recognized as image file, it should return false
        for (String allowedType : imageMimeTypes) {
            // The comparison is exact and case-sensitive, and the first match returns true.
            if (TextUtils.equals(opt.outMimeType, allowedType)) {
                return true;
            }
        }
        return false;
    }


}
