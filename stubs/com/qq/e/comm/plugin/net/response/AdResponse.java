package com.qq.e.comm.plugin.net.response;

/** Stand-in for the ad network SDK's ad response code. */
public class AdResponse {
    private final int code;

    public AdResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
