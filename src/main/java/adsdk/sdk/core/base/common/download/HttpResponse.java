/*
 * Downloads a URL into the app's cache directory as the package name plus ".apk", on
 * ThreadUtils.executor. It reports percentage progress, completion or the error's text to the
 * listener. The listener is read from the worker thread, so its callbacks come from that thread.
 * loaded is volatile so other threads see it once the download succeeds. Call setListener before
 * start, because a null listener silences every report.
 */
package adsdk.sdk.core.base.common.download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import adsdk.mimo.wrapper.core.lib.utils.ThreadUtils;

/** An ad's app download: the app's package fetched into the app's cache, its progress and end handed on. */
public class HttpResponse {
    public final Context context;
    public DeviceInfoJson listener;
    /** Whether the app's package is downloaded. */
    public volatile boolean loaded;

    public HttpResponse(Context context) {
        this.context = context;
    }

    public void setListener(DeviceInfoJson listener) {
        this.listener = listener;
    }

    /** Downloads the app's package from the address into the app's cache, off the main thread. */
    public void start(final String url, final String packageName) {
        ThreadUtils.executor.execute(new Runnable() {
            @Override
            public void run() {
                // The file name depends only on packageName, so two downloads of the same package
                // write to the same file.
                File file = new File(context.getCacheDir(), packageName + ".apk");
                try {
                    URLConnection connection = new URL(url).openConnection();
                    // getContentLength gives -1 when the server sends no length, and the length >
                    // 0 check then skips progress reports.
                    long length = connection.getContentLength();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        // read returns -1 at the end of the stream, and a zero-length read also
                        // ends the loop.
                        for (int read; (read = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (listener != null && length > 0) {
                                // For example, 4096 of 16384 bytes gives 4096*100/16384 = 25. Long
                                // arithmetic keeps done*100 from overflowing an int.
                                listener.onDownloadProgress(HttpResponse.this, (int) (done * 100 / length));
                            }
                        }
                    }
                    // Set only after both streams have closed, so loaded never marks a partly
                    // written file.
                    loaded = true;
                    if (listener != null) {
                        listener.onDownloaded(HttpResponse.this);
                    }
                } catch (Exception e) {
                    // Any failure, such as a bad URL, a network error or a disk error, reaches
                    // onError as the exception's text, and loaded keeps its earlier value.
                    if (listener != null) {
                        listener.onError(HttpResponse.this, String.valueOf(e));
                    }
                }
            }
        });
    }
}
