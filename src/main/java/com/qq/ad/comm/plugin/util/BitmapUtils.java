/*
 * Builds bitmaps from base64 text, optionally resized to an exact size, and looks up drawables by
 * resource name in the calling app's package, returning null instead of throwing when the input is
 * empty or the lookup fails.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class BitmapUtils {

    public static Bitmap decodeBitmap(String base64ImageData) {
        // A null or empty string returns null without decoding; malformed base64 makes
        // Base64.decode throw IllegalArgumentException, which is not caught here.
        if (!TextUtils.isEmpty(base64ImageData)) {
            byte[] base64 = Base64.decode(base64ImageData, Base64.DEFAULT);

            if (base64 != null && base64.length > 0) {
                // decodeByteArray returns null when the bytes are not a decodable image, so
                // callers must still check for null.
                return BitmapFactory.decodeByteArray(base64, 0, base64.length);
            }
        }
        return null;
    }

    public static Bitmap decodeScaledBitmap(String base64ImageData, int width, int height) {
        Bitmap result = decodeBitmap(base64ImageData);
        // Scaling happens only when both targets are positive and differ from the decoded size, so
        // a 100x50 image asked for at 100x50, or at 0x0, is returned unscaled.
        if (result != null && width > 0 && height > 0 && (result.getWidth() != width || result.getHeight() != height)) {
            Bitmap scaled = Bitmap.createScaledBitmap(result, width, height, true);
            // createScaledBitmap can hand back the same object, so the source is recycled only
            // when a new bitmap was made; recycling the returned one would leave the caller a dead
            // bitmap.
            if (scaled != result) {
                result.recycle();
            }

            result = scaled;
        }
        return result;
    }

    public static Drawable getDrawable(Context context, String iconName) {
        if (context != null && !TextUtils.isEmpty(iconName)) {
            Resources reso = context.getResources();
            if (reso != null) {
                // An unknown name makes getIdentifier return 0, getDrawable then throws, and the
                // catch logs it and falls through to return null.
                String defType = Base64DecryptUtils.decrypt(new byte[]{}, 234);
                try {
                    return reso.getDrawable(reso.getIdentifier(iconName, defType, context.getPackageName()));
                } catch (Exception e) {
                    ExceptionLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 187));
                }
            }
        }
        return null;
    }
}
