/*
 * Downloader for the creative cache. It copies a URL's body into the given file on the ThreadUtils
 * executor and reports success or failure through the base class's notify methods.
 */
package app.sdk.core.ads.feed.cache.disk;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import adsdk.mimo.wrapper.core.lib.utils.ThreadUtils;

/** The creative cache's downloader: it fetches an address into the path that the cache gives, off the main thread. */
public class Action2 extends AlriLiaInfoGetter {
    public final Context context;

    public Action2(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void download(final String url, final String savePath, boolean forceUpdate, boolean acceptCache) {
        ThreadUtils.executor.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int code = connection.getResponseCode();
                // Only 200 counts as success; a 404, for example, is reported as failure code 404
                // and no file is written.
                if (code != HttpURLConnection.HTTP_OK) {
                    connection.disconnect();
                    notifyDownloadFailed(url, code);
                    return;
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(savePath)) {
                    byte[] buffer = new byte[8192];
                    for (int read; (read = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, read);
                    }
                }
                // Success is reported only after both streams have closed, so the file is complete
                // when listeners hear of it.
                notifyDownloadSuccess(url, false);
            } catch (Exception e) {
                // Network and file errors are reported with code -1, which sets them apart from
                // HTTP statuses.
                notifyDownloadFailed(url, -1);
            }
        });
    }
}
