package com.qq.e.comm.plugin.net;

/** Stand-in for the ad network SDK's HTTP task priorities. */
public class HttpTask {
    public enum Priority {
        High, Low
    }
}
