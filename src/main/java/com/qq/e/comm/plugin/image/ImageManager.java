/*
 * Hands each load to a shared pool as an ImageLoadTask. The task gets a listener that does nothing
 * on success and logs failures with the URL, the code and the exception.
 */
package com.qq.e.comm.plugin.image;

import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.qq.ad.comm.plugin.util.LogUtil;

/** Loads images into views off the main thread (ImageLoadTask), logging the loads that fail. */
public class ImageManager {
    private static final ImageManager INSTANCE = new ImageManager();
    /**
     * Two worker threads, so at most two loads run at once and the rest wait in the queue.
     */
    private final ExecutorService loader = Executors.newFixedThreadPool(2);

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    public void load(String url, ImageView view) {
        loader.execute(new ImageLoadTask(url, view, new EndRecordInfo() {
            @Override
            public void onComplete(String url, ImageView view, ImageRequest request) {
            }

            @Override
            public void onFailed(String url, int code, Exception e) {
                // The exception is the last value, so LogUtil attaches it as the stack trace while
                // String.format skips it.
                LogUtil.log("image %s failed: %d", url, code, e);
            }
        }, false, false, null));
    }
}
