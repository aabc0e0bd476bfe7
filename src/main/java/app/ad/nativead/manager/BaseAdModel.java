package app.ad.nativead.manager;

import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** A native ad holder's model: the ad's type, layout, address, settings (a JSON object) and the parameters it is laid out with. */
public class BaseAdModel {
    private final String typeName;
    private final String type;
    private final String layoutType;
    private final String url;
    private final JSONObject config;
    private final Map<String, String> params = new HashMap<>();

    public BaseAdModel(String typeName, String type, String layoutType, String url, JSONObject config) {
        this.typeName = typeName;
        this.type = type;
        this.layoutType = layoutType;
        this.url = url;
        this.config = config == null ? new JSONObject() : config;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getType() {
        return type;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public String getUrl() {
        return url;
    }

    public String getConfig(String key) {
        return config.optString(key);
    }

    public int getIntConfig(String key) {
        return config.optInt(key);
    }

    public void setParam(String key, String value) {
        params.put(key, value);
    }

    /** What the model is, for the log: its type, layout and the parameters it was given. */
    public String cachedBitmap() {
        return typeName + "/" + type + "/" + layoutType + " " + params;
    }

    /** Reports an event of the ad to the log. */
    public void reportEvent(String event, String reason, String extra, String detail) {
        Log.w("BaseAdModel", cachedBitmap() + " " + event + " " + reason + " " + extra + " " + detail);
    }
}
