package com.qq.e.comm.plugin.exposure;

import java.util.HashSet;
import java.util.Set;
import com.qq.e.comm.plugin.model.AdSpec;

/** Stand-in for the ad network SDK's exposure cache: the signs of exposed ads. */
public class ExposureCache {
    private static final ExposureCache INSTANCE = new ExposureCache();
    private final Set<String> signs = new HashSet<>();

    public static ExposureCache getInstance() {
        return INSTANCE;
    }

    public static void init() {
        INSTANCE.signs.clear();
    }

    /** The exposure recorded for the ad's sign, or null. */
    public synchronized String get(AdSpec spec) {
        return signs.contains(spec.getExposureSign()) ? spec.getExposureSign() : null;
    }

    public synchronized void put(AdSpec spec) {
        signs.add(spec.getExposureSign());
    }
}
