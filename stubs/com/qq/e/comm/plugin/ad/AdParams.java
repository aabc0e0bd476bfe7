package com.qq.e.comm.plugin.ad;

/** Stand-in for the ad network SDK's ad parameters. */
public class AdParams {
    private final int type;

    public AdParams(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
