package app.ad.common.nativead.imageloader.nativead;

import android.graphics.Bitmap;

/** Told a native ad's image, or why there is none. */
public interface ImageCallback {
    void onImageLoaded(String url, Bitmap bitmap);

    void onImageError(String url, String error);
}
