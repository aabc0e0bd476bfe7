package com.qq.e.comm.plugin.model;

import org.json.JSONObject;
import com.qq.e.comm.plugin.ad.AdType;

/** Stand-in for the ad network SDK's ad, read from its JSON. */
public class AdInfo {
    protected final JSONObject json;
    private int platform;

    public AdInfo(JSONObject json) {
        this.json = json;
    }

    public String getPosId() {
        return json.optString("posId");
    }

    public String getAppId() {
        return json.optString("appId");
    }

    public int getAdType() {
        return json.optInt("adType");
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getServiceKey() {
        return json.optString("serviceKey");
    }

    public String getRenderConfig() {
        return json.optString("renderConfig");
    }

    public AdSpec getSpec() {
        JSONObject spec = json.optJSONObject("spec");
        return new AdSpec(spec == null ? new JSONObject() : spec);
    }

    public String getColorKey() {
        return json.optString("colorKey");
    }

    public ExtInfo getExtInfo() {
        return null;
    }

    public Object getExtra() {
        return json.opt("extra");
    }

    public String getConfigId() {
        return json.optString("configId");
    }

    public String getBidResultUrl() {
        return json.optString("bidResultUrl");
    }

    public String getBidExposureUrl() {
        return json.optString("bidExposureUrl");
    }

    public boolean isBidding() {
        return json.optBoolean("bidding");
    }

    public int getBidEcpm() {
        return json.optInt("bidEcpm");
    }

    public int getMinEcpm() {
        return json.optInt("minEcpm");
    }

    public BidInfo getBidInfo() {
        return new BidInfo(json.optString("dspId"));
    }

    public boolean needReport() {
        return json.optBoolean("needReport");
    }

    public String getReportUrl() {
        return json.optString("reportUrl");
    }

    public long getLoadTime() {
        return json.optLong("loadTime");
    }

    public boolean hasLoadTime() {
        return json.has("loadTime");
    }

    public int getExpireMinutes() {
        return json.optInt("expireMinutes");
    }

    public boolean isAppAd() {
        return json.has("packageName");
    }

    public AppInfo getAppInfo() {
        return new AppInfo(json.optString("packageName"));
    }

    public AdType getAdKind() {
        return AdType.values()[Math.max(0, Math.min(getAdType(), AdType.values().length) - 1)];
    }

    public int getProductType() {
        return json.optInt("productType");
    }

    public int getSubType() {
        return json.optInt("subType");
    }

    public boolean isBiddingMiniGame() {
        return json.optBoolean("biddingMiniGame");
    }

    public static class BidInfo {
        public final String dspId;

        BidInfo(String dspId) {
            this.dspId = dspId;
        }
    }

    public static class AppInfo {
        private final String packageName;

        AppInfo(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageName() {
            return packageName;
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
