package com.qq.e.comm.plugin.model;

/** Stand-in for the ad network SDK's app ad model: what the parser sets. */
public class AdModel {
    private String packageName;
    private DownloadInfo downloadInfo;
    private int rating;
    private long fileSize;
    private double score;
    private String appName;
    private String downloadUrl;
    private String description;
    private long downloadCount;
    private int apkStatus;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadCount(long downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setApkStatus(int apkStatus) {
        this.apkStatus = apkStatus;
    }
}
