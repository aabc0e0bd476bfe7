package com.device;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/** Text helpers for device records. */
public class AdSwitchHelper {
    /** The map's value for the key as text, or empty. */
    public static String getMapValue(HashMap map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
