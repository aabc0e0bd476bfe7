package app.core.feature.common.json;

import org.json.JSONObject;

/** Reads a JSON field, or the default where it is missing. */
public class AssetPageCache {
    public static String optString(JSONObject json, String key, String def) {
        return json == null ? def : json.optString(key, def);
    }

    public static int optInt(JSONObject json, String key, int def) {
        return json == null ? def : json.optInt(key, def);
    }
}
