package com.miui.zeus.mimo.sdk.server.api;

import java.util.HashMap;

/** Stand-in for the vendor ad SDK's ad record: no ad is ever served, so it only holds what it is given (or what an ad answer holds, read by Gson). */
public class BaseAdInfo {
    public static HashMap adInfoMap = new HashMap();
    public String templateType;

    public String upId;
    public boolean videoAd;
    public org.json.JSONArray dspWeight;
    public android.app.Activity launchActivity;

    public long id;
    public long downloadStartTime;
    public boolean useMsaDiskLruCache;
    public boolean autoSkip;
    public long refreshInterval;
    public int circulationMaxTime;
    public int skipMode = -1;
    public boolean useAppElements;
    public String bannerText;
    public String appName;
    public String appDeveloper;
    public String appVersion;
    public String assetImageUrl;
    public String videoUrl;
    public String actionUrl;
    public String packageName;
    public String h5Template;
    public String appPrivacy;
    public String appPermission;
    public String brand;
    public String summary;
    public String buttonName;
    public String adMark;
    public String iconLocalPath;
    public String imgLocalPath;
    public String videoLocalPath;

    public String getTemplateType() {
        return templateType;
    }

    public String getUpId() {
        return upId;
    }

    public boolean isVideoAd() {
        return videoAd;
    }

    public org.json.JSONArray getDspWeight() {
        return dspWeight;
    }

    public void setLaunchActivity(android.app.Activity activity) {
        launchActivity = activity;
    }

    public String getAssetImageUrl() {
        return assetImageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getH5Template() {
        return h5Template;
    }

    public String getAppPrivacy() {
        return appPrivacy;
    }

    public String getAppPermission() {
        return appPermission;
    }

    public String getBrand() {
        return brand;
    }

    public String getSummary() {
        return summary;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getAdMark() {
        return adMark;
    }

    public String getIconLocalPath() {
        return iconLocalPath;
    }

    public void setImgLocalPath(String imgLocalPath) {
        this.imgLocalPath = imgLocalPath;
    }

    public void setVideoLocalPath(String videoLocalPath) {
        this.videoLocalPath = videoLocalPath;
    }

    public long getId() {
        return id;
    }

    public long getDownloadStartTime() {
        return downloadStartTime;
    }

    public boolean isUseMsaDiskLruCache() {
        return useMsaDiskLruCache;
    }

    public boolean rewardAutoSkip() {
        return autoSkip;
    }

    /** The first of the ad's images: its image address. */
    public String getFirstAssetUrl() {
        return assetImageUrl;
    }

    public void setRefreshInterval(long refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public void setCirculationMaxTime(int circulationMaxTime) {
        this.circulationMaxTime = circulationMaxTime;
    }

    public String getImgLocalPath() {
        return imgLocalPath;
    }

    public boolean isUseAppElements() {
        return useAppElements;
    }

    public String getBannerText() {
        return bannerText;
    }

    /** The ad mark's text. */
    public CharSequence getAdMarkSpannable() {
        return adMark;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDeveloper() {
        return appDeveloper;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /** The ad's skip mode, else the default. */
    public static int getSkipMode(BaseAdInfo adInfo, int def) {
        return adInfo.skipMode >= 0 ? adInfo.skipMode : def;
    }

    /** Whether the skip button shows: once the video has played the given seconds. */
    public boolean isShowSkipButton(long position, long duration, int skipAfterSeconds, boolean fallback) {
        return position >= skipAfterSeconds * 1000L;
    }

    /** Whether the skip button shows: once a video of at least the given length has played the given seconds. */
    public boolean isShowSkipButton(long position, long duration, long skipAfterSeconds, long minSeconds, boolean fallback) {
        return duration >= minSeconds * 1000L ? position >= skipAfterSeconds * 1000L : fallback;
    }
}
