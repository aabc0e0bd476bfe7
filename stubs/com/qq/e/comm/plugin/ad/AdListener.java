package com.qq.e.comm.plugin.ad;

/** Stand-in for the ad network SDK's ad listener: the placement and type it listens for. */
public class AdListener {
    private final String posId;
    private final AdType adType;

    public AdListener(String posId, AdType adType) {
        this.posId = posId;
        this.adType = adType;
    }

    public String getPosId() {
        return posId;
    }

    public AdType getAdType() {
        return adType;
    }

    @Override
    public String toString() {
        return adType + "@" + posId;
    }
}
