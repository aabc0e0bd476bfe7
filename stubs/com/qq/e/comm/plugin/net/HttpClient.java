package com.qq.e.comm.plugin.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import com.qq.e.comm.plugin.net.http.HttpRequest;
import com.qq.e.comm.plugin.net.http.HttpResponse;

/** Stand-in for the ad network SDK's HTTP client: it sends each request over HttpURLConnection. */
public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();
    private final ExecutorService high = Executors.newSingleThreadExecutor();
    private final ExecutorService low = Executors.newSingleThreadExecutor();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    /** Sends the request off the main thread (high and low priority each in their own queue). */
    public void submit(final HttpRequest request, HttpTask.Priority priority, final HttpCallback callback) {
        (priority == HttpTask.Priority.High ? high : low).execute(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                conn.setRequestMethod(request.getMethod().name());
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
                if (request.getBody() != null) {
                    conn.setDoOutput(true);
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(request.getBody());
                    }
                }
                int code = conn.getResponseCode();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                    byte[] buffer = new byte[4096];
                    for (int read; in != null && (read = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, read);
                    }
                }
                conn.disconnect();
                callback.onResponse(request, new HttpResponse(code, body.toByteArray()));
            } catch (Exception e) {
                callback.onException(e);
            }
        });
    }
}
