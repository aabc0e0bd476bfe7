package app.sdk.core.lib.base.receiver;

/** What Action2 tells of a download and its install. */
public interface DeviceInfoJson {
    void dispatchCode(Object task, int status);

    void dispatchProgress(Object task, int percentage);

    void complete();

    void onInstallStart();

    void onInstallSuccess();

    void fail(int status);

    void onDownloadStart(Object task);

    void onDownloadPause(Object task);

    void onDownloadError(Object task, Object error);
}
