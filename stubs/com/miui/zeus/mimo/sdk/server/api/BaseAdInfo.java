package com.miui.zeus.mimo.sdk.server.api;

import java.util.HashMap;

/** Stand-in for the vendor ad SDK's ad record: no ad is ever served, so it only holds what it is given. */
public class BaseAdInfo {
    public static HashMap adInfoMap = new HashMap();
    public String templateType;

    public String upId;
    public boolean videoAd;
    public org.json.JSONArray dspWeight;
    public android.app.Activity launchActivity;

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
}
