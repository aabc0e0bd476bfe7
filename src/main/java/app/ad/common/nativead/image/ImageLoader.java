package app.ad.common.nativead.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

import adsdk.mimo.wrapper.core.lib.utils.ThreadUtils;

/** The native ads' image loader. */
public class ImageLoader {
    /** Fetches the image off the main thread and tells the callback on the main thread. */
    public static void load(final String url, final Callback callback) {
        ThreadUtils.executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                String error;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                    error = bitmap == null ? "not an image" : null;
                } catch (Exception e) {
                    error = String.valueOf(e);
                }
                final Bitmap loaded = bitmap;
                final String failure = error;
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded != null) {
                            callback.onLoaded(url, loaded);
                        } else {
                            callback.onError(url, failure);
                        }
                    }
                });
            }
        });
    }

    /** Told the image (onLoaded) or why there is none (onError). */
    public interface Callback {
        void onError(String url, String error);

        void onLoaded(String url, Bitmap bitmap);
    }
}
