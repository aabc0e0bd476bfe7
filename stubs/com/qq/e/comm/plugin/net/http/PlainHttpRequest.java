package com.qq.e.comm.plugin.net.http;

/** Stand-in for the ad network SDK's plain HTTP request. */
public class PlainHttpRequest extends HttpRequest {
    public PlainHttpRequest(String url, Method method, byte[] body) {
        super(url, method, body);
    }
}
