package identifier.sdk.api.query.helper;

import android.content.Context;

import identifier.sdk.core.service.remote.binder.DeviceInfoJson;

/** The device-identifier service as this app sees it: whether it is there, and this SDK's version. */
public class IdClient {
    public static final String VERSION = "1.0";
    private final boolean supported;

    private IdClient(boolean supported) {
        this.supported = supported;
    }

    public static IdClient application(Context context) {
        return new IdClient(DeviceInfoJson.UpdateCallback.INSTANCE.application(context));
    }

    public String getVersion() {
        return VERSION;
    }

    public boolean adInfo() {
        return supported;
    }
}
