package com.qq.e.comm.plugin.net;

import com.qq.e.comm.plugin.net.http.HttpRequest;
import com.qq.e.comm.plugin.net.http.HttpResponse;

/** Stand-in for the ad network SDK's HTTP callback. */
public interface HttpCallback {
    void onResponse(HttpRequest request, HttpResponse response);

    void onException(Exception e);
}
