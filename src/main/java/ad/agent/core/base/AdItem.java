/*
 * Holds one tracked ad's session and user ids, its image addresses and a map of extra values, and
 * writes its errors and reports to the shared log, each line led by the session id.
 */
package ad.agent.core.base;

import java.util.HashMap;
import java.util.List;

import app.sdk.core.common.util.Logger;

/** One ad as the ad module tracks it: its session, user, images, and the values its reports carry. */
public class AdItem {
    private final String sessionId;
    private final String userId;
    private final List<String> imageUrls;
    /**
     * Starts empty and is filled by callers through getParams; of the two log methods, only report
     * prints it.
     */
    private final HashMap<String, String> params = new HashMap<>();

    public AdItem(String sessionId, String userId, List<String> imageUrls) {
        this.sessionId = sessionId;
        this.userId = userId;
        this.imageUrls = imageUrls;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Package-private: AdContext reads it to decide whether the ad gets an ImageInfo at all.
     */
    List<String> getImageUrls() {
        return imageUrls;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void trackError(String code, String message, String extra, String detail) {
        Logger.warn("AdItem", sessionId + " error " + code + " " + message + " " + extra + " " + detail);
    }

    public void report(String code, String message, String extra, String detail) {
        Logger.info("AdItem", sessionId + " " + code + " " + message + " " + extra + " " + detail + " " + params);
    }
}
