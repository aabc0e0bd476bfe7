/*
 * Callback that receives downloaded content with a flag saying whether it came from cache, or the
 * failed URL with an integer code.
 */
package app.sdk.core.common.lib.net.download;

public interface HttpResponse {

    void onDownloadSuccess(String content, boolean fromCache);

    void onDownloadFailed(String url, int code);
}
