package renbezo.core.core.core.core.net.http;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Sends a request over HttpURLConnection. */
public class DefaultActivityTracker implements ActivityTracker {
    @Override
    public DeviceInfoJson send(HttpRequest request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.e()).openConnection();
        try {
            conn.setRequestMethod(request.c());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.f() != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(request.f().getBytes(StandardCharsets.UTF_8));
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
            return new DeviceInfoJson(code, body.toByteArray());
        } finally {
            conn.disconnect();
        }
    }
}
