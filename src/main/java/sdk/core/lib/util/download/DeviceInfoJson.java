/*
 * Enqueues downloads with the system DownloadManager: a Task carries the url, title and file name,
 * and download turns it into one request saved under the app's external Downloads folder.
 */
package sdk.core.lib.util.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/** The browser's downloads, through the system's download manager into the app's download folder. */
public class DeviceInfoJson {
    private final Context context;

    private DeviceInfoJson(Context context) {
        // Only the application context is kept, so an activity passed in is not held by this
        // object.
        this.context = context.getApplicationContext();
    }

    public static DeviceInfoJson getInstance(Context context) {
        return new DeviceInfoJson(context);
    }

    /** Starts the download. */
    public void download(Task task) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Uri.parse takes task.url as given, and the id that enqueue returns is not kept.
        manager.enqueue(new DownloadManager.Request(Uri.parse(task.url)).setTitle(task.title)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, task.fileName));
    }

    public static class Task {
        private final String url;
        private String title;
        private String fileName;

        public Task(String url) {
            this.url = url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }
}
