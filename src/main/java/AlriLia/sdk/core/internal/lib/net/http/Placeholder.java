package AlriLia.sdk.core.internal.lib.net.http;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

public interface Placeholder {
    DeviceInfoJson execute(HttpRequest request);
}
