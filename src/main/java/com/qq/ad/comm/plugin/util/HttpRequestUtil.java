/*
 * Sends GET requests whose results are only logged unless the caller supplies a callback. The
 * three shorter overloads all funnel into sendGetWithHeaders. They fill in high priority when none
 * is given, no extra headers, and a logging callback. The request is handed to the shared
 * HttpClient, so each method returns before the response arrives.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.net.HttpCallback;
import com.qq.e.comm.plugin.net.HttpClient;
import com.qq.e.comm.plugin.net.HttpTask;
import com.qq.e.comm.plugin.net.http.HttpRequest;
import com.qq.e.comm.plugin.net.http.HttpResponse;
import com.qq.e.comm.plugin.net.http.PlainHttpRequest;

import java.util.Map;

/**
 * 一次性发送 GET 请求的工具类
 */
public class HttpRequestUtil {
    public static void sendGet(final String url) {
        // High priority is the default for the plain form.
        sendGetWithCallback(url, true, null);
    }

    public static void sendGetWithPriority(final String url, boolean isHigh) {
        sendGetWithCallback(url, isHigh, null);
    }

    public static void sendGetWithCallback(final String url, boolean isHigh,
                                           HttpCallback httpTaskAdapter) {
        sendGetWithHeaders(url, isHigh, null, httpTaskAdapter);
    }

    public static void sendGetWithHeaders(final String url, boolean isHigh,
                                          Map<String, String> headers, HttpCallback httpTaskAdapter) {
        // A null or empty URL is logged and dropped, and the supplied callback is never invoked.
        if (TextUtils.isEmpty(url)) {
            LogUtil.log(Base64DecryptUtils.decrypt(new byte[] {}, 64), new Object[0]);
            return;
        }
        LogUtil.log(HexDecryptUtils.decrypt(new byte[] {}, 169) + url, new Object[0]);
        HttpRequest reqTask = new PlainHttpRequest(url,
                HttpRequest.Method.GET, null);

        // A null map means no extra headers are added. Entries are added in the map's iteration
        // order.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                reqTask.addHeader(entry.getKey(), entry.getValue());
            }
        }

        LogUtil.log(HexDecryptUtils.decrypt(new byte[] {}, 165), LogUtil.describe(reqTask));
        // When the caller passes no callback, a logging-only one is used, so the response body is
        // ignored.
        HttpClient.getInstance().submit(
                reqTask,
                isHigh ? HttpTask.Priority.High : HttpTask.Priority.Low,
                httpTaskAdapter == null ? new HttpCallback() {

                    @Override
                    public void onResponse(HttpRequest task, HttpResponse result) {
                        // The success path records only the URL and the status code.
                        LogUtil.log(HexDecryptUtils.decrypt(new byte[] {}, 112) + url
                                + HexDecryptUtils.decrypt(new byte[] {}, 56) + result.getStatusCode(), new Object[0]);
                    }

                    @Override
                    public void onException(Exception ex) {
                        LogUtil.log(Base64DecryptUtils.decrypt(new byte[] {}, 191) + url
                                + HexDecryptUtils.decrypt(new byte[] {}, 39) + ex.getMessage());
                    }
                } : httpTaskAdapter);
    }
}
