package com.qq.e.comm.plugin.model;

/** Stand-in for the ad network SDK's download info: what the parser sets. */
public class DownloadInfo {
    private String appId;
    private String appName;
    private String iconUrl;
    private String downloadUrl;
    private String version;
    private long fileSize;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
