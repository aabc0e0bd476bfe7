package com.qq.e.comm.plugin.ad;

/** Stand-in for the ad network SDK's ad request info: placement, type, mark. */
public class AdInfo {
    private final String posId;
    private final int adType;
    private final boolean marked;

    public AdInfo(String posId, int adType, boolean marked) {
        this.posId = posId;
        this.adType = adType;
        this.marked = marked;
    }

    public String getPosId() {
        return posId;
    }

    public boolean isMarked() {
        return marked;
    }

    public int getAdType() {
        return adType;
    }
}
