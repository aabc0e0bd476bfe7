package framework.core.callback;

/** Told the WeChat app id once it is set. */
public interface WxConfigCallback {
    void onWxAppId(String appId);
}
