package com.qq.ad.comm.plugin.util;

import org.json.JSONObject;

/** An app ad's package (packageName in the ad's JSON): an ad with one is a package ad. */
public class PackageAdHelper {
    public static String getPackageName(JSONObject ad) {
        return ad.optString("packageName");
    }

    public static boolean isPackageAd(JSONObject ad) {
        return !getPackageName(ad).isEmpty();
    }
}
