package app.ad.nativead.data;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** A native interstitial's settings: its style and the tags it is reported with. */
public class ConfigDecoder {
    private final int style;
    private final Map<String, String> tags = new HashMap<>();

    public ConfigDecoder(int style) {
        this.style = style;
    }

    /** The template style, or -1 without one. */
    public int getStyle() {
        return style;
    }

    public void setTag(String key, String value) {
        tags.put(key, value);
    }

    /** The report key of the event. */
    public String getAdKey(String event) {
        return event + "@" + style;
    }

    public String getLogMessage() {
        return tags.toString();
    }

    /** Reports a template event to the log. */
    public static void report(String key, EventType type, String message) {
        Log.w("ConfigDecoder", key + " " + type + " " + message);
    }

    public enum EventType {
        IMAGE_FAILED
    }
}
