package com.qq.e.comm.plugin.item;

import org.json.JSONObject;
import com.qq.e.comm.plugin.model.AdInfo;

/** Stand-in for the ad network SDK's extended ad item. */
public class ExtendedAdItem extends AdInfo {
    public ExtendedAdItem(JSONObject json) {
        super(json);
    }

    public String getExtMap() {
        return json.optString("extMap");
    }

    public String getCtaExtraInfo() {
        return json.optString("ctaExtraInfo");
    }

    public int getClickType() {
        return json.optInt("clickType");
    }

    public boolean isDownloadApp() {
        return json.optBoolean("downloadApp");
    }

    public AdInfo getAdData() {
        return this;
    }
}
