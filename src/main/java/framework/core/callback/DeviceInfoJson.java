package framework.core.callback;

import java.util.HashMap;

/** A sign-in plug-in's answer: its code (0 success), message and values. */
public class DeviceInfoJson {
    private final int code;
    private final String message;
    private final HashMap<String, String> values;

    public DeviceInfoJson(int code, String message, HashMap<String, String> values) {
        this.code = code;
        this.message = message;
        this.values = values;
    }

    public String getMessage() {
        return message;
    }

    /** Puts the answer into the map (its values, code and message) and hands the map back. */
    public HashMap<String, String> toMap(HashMap<String, String> map) {
        map.putAll(values);
        map.put("code", String.valueOf(code));
        map.put("message", message);
        return map;
    }
}
