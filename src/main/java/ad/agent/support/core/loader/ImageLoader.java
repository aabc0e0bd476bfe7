/*
 * Loads images by address for the ad module: a worker from TaskExecutor opens the URL and decodes
 * the stream, then the result goes to the callback through the main-thread handler, so callers
 * never block on the network and get their answer on the UI thread.
 */
package ad.agent.support.core.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

import AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils.TaskExecutor;
import app.link.AppState;

/** Loads an image from its address off the main thread; the answer comes on the main thread. */
public class ImageLoader {
    private static final ImageLoader LOADER = new ImageLoader();

    public interface ImageLoadCallback {
        void onSuccess(String cacheKey, Bitmap bitmap);

        void onError(String cacheKey, String message);
    }

    public static ImageLoader getLoader() {
        return LOADER;
    }

    public void loadImage(Context context, final String url, final ImageLoadCallback callback) {
        TaskExecutor.executor.execute(() -> {
            Bitmap bitmap = null;
            // Stays as the error when decoding returns no bitmap without throwing; any exception
            // replaces it with its text.
            String error = "not an image";
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                error = e.toString();
            }
            final Bitmap loaded = bitmap;
            final String message = error;
            AppState.mainHandler.post(() -> {
                if (loaded != null) {
                    // The address itself is passed back as the cache key.
                    callback.onSuccess(url, loaded);
                } else {
                    callback.onError(url, message);
                }
            });
        });
    }
}
