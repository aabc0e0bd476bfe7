package app.ad.nativead.manager;

import org.json.JSONObject;

/** A native ad as its template sees it: the template's settings (a JSON object). */
public class NativeAdInfo {
    private final JSONObject config;

    public NativeAdInfo(JSONObject config) {
        this.config = config == null ? new JSONObject() : config;
    }

    /** The template setting under the key, as text ("" without one). */
    public String getConfig(String key) {
        return config.optString(key);
    }

    @Override
    public String toString() {
        return config.toString();
    }
}
