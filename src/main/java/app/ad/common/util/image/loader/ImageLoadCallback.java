package app.ad.common.util.image.loader;

import android.graphics.Bitmap;

/** Told a native ad's image (onLoaded), or why there is none (onError). */
public interface ImageLoadCallback {
    void onLoaded(String url, Bitmap bitmap);

    void onError(String url, String error);
}
