package renbezo.core.core.core.core.net.http;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.IOException;

/** Sends an HTTP request and gives its answer. */
public interface ActivityTracker {
    DeviceInfoJson send(HttpRequest request) throws IOException;
}
