package framework.core.callback;

/** Where a sign-in plug-in's answer goes; null when no plug-in answers. */
public interface SocialCallback {
    void onResult(DeviceInfoJson result);
}
