/*
 * Holds one ad-server reply as fields set once in the constructor and never changed. The getters
 * hand back the stored references, and hasAds tells whether any ad came back.
 */
package adsdk.internal.core.impl.module.request.model;

import org.json.JSONArray;
import org.json.JSONObject;

/** The ad server's answer to a request: its code and message, the ads and their refresh settings. */
public class AdResponse {
    private final int code;
    private final String message;
    private final JSONArray adArray;
    private final JSONObject refreshConfig;

    public AdResponse(int code, String message, JSONArray adArray, JSONObject refreshConfig) {
        this.code = code;
        this.message = message;
        this.adArray = adArray;
        this.refreshConfig = refreshConfig;
    }

    /**
     * A null array and an empty one both count as no ads, so callers can test this before reading
     * getAdArray.
     */
    public boolean hasAds() {
        return adArray != null && adArray.length() > 0;
    }

    public JSONArray getAdArray() {
        return adArray;
    }

    public JSONObject getRefreshConfig() {
        return refreshConfig;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
