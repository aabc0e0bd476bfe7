package com.xiaomi.onetrack.util;

/** Text as events carry it: never null, without surrounding blanks. */
public class StringUtil {
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }
}
