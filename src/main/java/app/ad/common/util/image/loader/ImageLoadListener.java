package app.ad.common.util.image.loader;

import android.graphics.Bitmap;

/** Told a native ad's image, or why there is none. */
public interface ImageLoadListener {
    void onSuccess(String url, Bitmap bitmap);

    void onError(String url, String error);
}
