/*
 * Callback contract for one download task: four methods take no task, while the other five receive
 * the HttpResponse the event belongs to.
 */
package adsdk.sdk.core.base.common.download;

public interface DeviceInfoJson {
    void onAdShow();

    void onProgress(int progress);

    void onInstallStart();

    void onInstallSuccess();

    void application(HttpResponse holder, int hashCode);

    void onDownloaded(HttpResponse holder);

    void onClick(HttpResponse holder);

    void onDownloadProgress(HttpResponse holder, int progress);

    void onError(HttpResponse holder, String msg);
}
