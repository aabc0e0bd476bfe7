package com.miui.zeus.mimo.sdk.server.http;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the vendor ad SDK's HTTP request: its method (c), address (e), body (f) and headers (b adds one). */
public class HttpRequest {
    private final String method;
    private final String url;
    private final String body;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public HttpRequest(String method, String url, String body) {
        this.method = method;
        this.url = url;
        this.body = body;
    }

    public void b(String name, String value) {
        headers.put(name, value);
    }

    public String c() {
        return method;
    }

    public String e() {
        return url;
    }

    public String f() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String toString() {
        return method + " " + url + " " + headers;
    }
}
