package com.miui.zeus.mimo.sdk.server.http;

import java.util.ArrayList;
import java.util.List;

import AlriLia.sdk.core.internal.lib.net.http.AdManager;

/**
 * Stand-in for the vendor ad SDK's HTTP request: its address (a, e), headers (b; b adds one), method (c by name,
 * d) and form (f).
 */
public class HttpRequest {
    private final Method method;
    private final String url;
    private final List<AdManager> headers = new ArrayList<>();
    private final List<AdManager> form;

    public HttpRequest(Method method, String url, List<AdManager> form) {
        this.method = method;
        this.url = url;
        this.form = form;
    }

    public String a() {
        return url;
    }

    public List<AdManager> b() {
        return headers;
    }

    public void b(String name, String value) {
        headers.add(new AdManager(name, value));
    }

    public String c() {
        return method.name();
    }

    public Method d() {
        return method;
    }

    public String e() {
        return url;
    }

    public List<AdManager> f() {
        return form;
    }

    @Override
    public String toString() {
        return method + " " + url + " " + headers;
    }

    public enum Method {
        GET, POST
    }
}
