package com.xiaomi.onetrack.util;

import java.util.Comparator;

/** Orders identifiers by their text, so their digest does not depend on the order they were read in. */
public class StringComparator implements Comparator<String> {
    @Override
    public int compare(String a, String b) {
        return a.compareTo(b);
    }
}
