/*
 * Abstract downloader holding one optional HttpResponse callback; subclasses implement download
 * and report results through the notify methods, which do nothing while no listener is set.
 */
package app.sdk.core.common.lib.net.download;

public abstract class AdManager {

    public HttpResponse listener;

    public void setListener(HttpResponse response) {
        this.listener = response;
    }

    public abstract void download(String url, String savePath, boolean forceUpdate, boolean acceptCache);

    public void notifyDownloadSuccess(String content, boolean fromCache) {
        // Copying the field to a local means the null check and the call see the same listener
        // even if setListener runs in between.
        HttpResponse listener = this.listener;
        if (listener != null) {
            listener.onDownloadSuccess(content, fromCache);
        }
    }

    public void notifyDownloadFailed(String url, int code) {
        HttpResponse listener = this.listener;
        if (listener != null) {
            listener.onDownloadFailed(url, code);
        }
    }
}
