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

    public static IdClient get(Context context) {
        return new IdClient(DeviceInfoJson.UpdateCallback.INSTANCE.isServiceInstalled(context));
    }

    public String getVersion() {
        return VERSION;
    }

    public boolean isSupported() {
        return supported;
    }
}
