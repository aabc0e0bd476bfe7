/*
 * Builds AdModel and DownloadInfo objects from an ad's JSON and classifies the ad by integer type
 * fields. parseAdModel first reads an optional nested download object. It then uses isApkAd and
 * isDownloadAd to pick one of two layouts for package name, rating, size and URL, and asks
 * ApkManager for the package's status. getLandingUrl follows the same two layouts but returns only
 * a URL. Missing keys fall back to org.json defaults (empty string, 0, NaN for optDouble) unless a
 * default is passed.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.apkmanager.ApkManager;
import com.qq.e.comm.plugin.model.AdModel;
import com.qq.e.comm.plugin.model.DownloadInfo;

import org.json.JSONObject;

public class AdJsonParser {

    public static AdModel parseAdModel(JSONObject jSONObject) {
        AdModel adModel = new AdModel();
        // optJSONObject is null when the key is missing or not an object, so every later read from
        // it is guarded by a null check.
        JSONObject optJSONObject = jSONObject.optJSONObject(HexDecryptUtils.decrypt(new byte[0],176));
        if (optJSONObject != null) {
            JSONObject downloadJson = optJSONObject.optJSONObject(HexDecryptUtils.decrypt(new byte[0],27));
            if (downloadJson != null) {
                adModel.setDownloadInfo(parseDownloadInfo(downloadJson));
            }
        }
        // isApkAd is tested first, so an ad that passes it never reaches the isDownloadAd branch,
        // even if it would also pass that test.
        if (isApkAd(jSONObject)) {
            if (optJSONObject != null) {
                adModel.setPackageName(optJSONObject.optString(HexDecryptUtils.decrypt(new byte[0],95)));
                // The defaults of 5 and 100000 apply only in this branch; the matching reads in
                // the download branch default to 0.
                adModel.setRating(optJSONObject.optInt(Base64DecryptUtils.decrypt(new byte[0],202), 5));
                adModel.setFileSize(optJSONObject.optLong(Base64DecryptUtils.decrypt(new byte[0],223), 100000L));
                adModel.setScore(optJSONObject.optDouble(HexDecryptUtils.decrypt(new byte[0],7)));
                adModel.setAppName(optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[0],232)));
                adModel.setDownloadUrl(optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[0],177)));
                adModel.setDescription(optJSONObject.optString(HexDecryptUtils.decrypt(new byte[0],73)));
                adModel.setDownloadCount(optJSONObject.optLong(HexDecryptUtils.decrypt(new byte[0],11)));
                // The package name may be an empty string when its key is missing; the status is
                // still looked up with it.
                adModel.setApkStatus(ApkManager.getInstance().getStatus(adModel.getPackageName()));
            }
        } else if (isDownloadAd(jSONObject) && optJSONObject != null) {
            JSONObject optJSONObject2 = optJSONObject.optJSONObject(HexDecryptUtils.decrypt(new byte[0],159));
            if (optJSONObject2 != null) {
                JSONObject optJSONObject3 = optJSONObject2.optJSONObject(Base64DecryptUtils.decrypt(new byte[0],56));
                // The package name comes from the nested sub-object when it exists, otherwise
                // directly from optJSONObject2.
                String optString = optJSONObject3 != null ? optJSONObject3.optString(Base64DecryptUtils.decrypt(new byte[0],73)) : optJSONObject2.optString(HexDecryptUtils.decrypt(new byte[0],131));
                adModel.setPackageName(optString);
                adModel.setRating(optJSONObject.optInt(HexDecryptUtils.decrypt(new byte[0],146)));
                adModel.setScore(optJSONObject.optDouble(Base64DecryptUtils.decrypt(new byte[0],188)));
                adModel.setAppName(optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[0],234)));
                adModel.setDescription(optJSONObject.optString(HexDecryptUtils.decrypt(new byte[0],109)));
                adModel.setDownloadCount(optJSONObject.optLong(Base64DecryptUtils.decrypt(new byte[0],194)));
                adModel.setApkStatus(ApkManager.getInstance().getStatus(adModel.getPackageName()));
                // Size and URL come from optJSONObject5 when both levels exist, and from the top
                // object when optJSONObject4 is absent.
                JSONObject optJSONObject4 = optJSONObject2.optJSONObject(Base64DecryptUtils.decrypt(new byte[0],229));
                String positiveUrl;
                if (optJSONObject4 != null) {
                    JSONObject optJSONObject5 = optJSONObject4.optJSONObject(HexDecryptUtils.decrypt(new byte[0],79));
                    // When optJSONObject4 exists without its child, only the file size is read and
                    // the method returns early, leaving the download URL unset.
                    if (optJSONObject5 == null) {
                        adModel.setFileSize(optJSONObject.optLong(HexDecryptUtils.decrypt(new byte[0],119)));
                        return adModel;
                    }
                    adModel.setFileSize(optJSONObject5.optLong(HexDecryptUtils.decrypt(new byte[0],65)));
                    positiveUrl = optJSONObject5.optString(HexDecryptUtils.decrypt(new byte[0],108));
                } else {
                    adModel.setFileSize(optJSONObject.optLong(Base64DecryptUtils.decrypt(new byte[0],89)));
                    positiveUrl = optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[0],187));
                }
                adModel.setDownloadUrl(positiveUrl);
            }
        }
        return adModel;
    }

    /**
     * Every field is read with optString or optLong, so a missing key gives an empty string or 0,
     * never null.
     */
    public static DownloadInfo parseDownloadInfo(JSONObject jSONObject) {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setAppId(jSONObject.optString(Base64DecryptUtils.decrypt(new byte[0],253)));
        downloadInfo.setAppName(jSONObject.optString(Base64DecryptUtils.decrypt(new byte[0],248)));
        downloadInfo.setFileSize(jSONObject.optLong(HexDecryptUtils.decrypt(new byte[0],66)));
        downloadInfo.setIconUrl(jSONObject.optString(HexDecryptUtils.decrypt(new byte[0],96)));
        downloadInfo.setDownloadUrl(jSONObject.optString(Base64DecryptUtils.decrypt(new byte[0],52)));
        downloadInfo.setVersion(jSONObject.optString(Base64DecryptUtils.decrypt(new byte[0],145)));
        return downloadInfo;
    }

    /**
     * Returns null when the input is null, neither classifier matches, or a required nested object
     * is missing; returns an empty string when the final key is absent.
     */
    public static String getLandingUrl(JSONObject jSONObject) {
        String positiveUrl = null;
        if (jSONObject != null) {
            JSONObject optJSONObject = jSONObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[0],100));
            if (isApkAd(jSONObject) && optJSONObject != null) {
                positiveUrl = optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[0],74));
            } else if (isDownloadAd(jSONObject)) {
                // The condition reassigns optJSONObject to its nested child, so the reads below
                // use the child. If either level is missing, positiveUrl stays null.
                if (!(optJSONObject == null || (optJSONObject = optJSONObject.optJSONObject(HexDecryptUtils.decrypt(new byte[0],94))) == null)) {
                    JSONObject optJSONObject2 = optJSONObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[0],0));
                    positiveUrl = optJSONObject2 != null ? optJSONObject2.optString(HexDecryptUtils.decrypt(new byte[0],250)) : optJSONObject.optString(HexDecryptUtils.decrypt(new byte[0],74));
                }
            }
        }
        return positiveUrl;
    }

    public static boolean isApkAd(JSONObject jSONObject) {
        // Only the exact value 38 counts; a missing key reads as 0 and gives false.
        return jSONObject != null && jSONObject.optInt(Base64DecryptUtils.decrypt(new byte[0],219)) == 38;
    }

    public static boolean isDirectType(int i) {
        return i == 19 || i == 12;
    }

    public static boolean isDownloadAd(JSONObject jSONObject) {
        boolean z = false;
        if (jSONObject != null) {
            // Worked cases: flag 1 with type 19 gives false; flag 0 with type 19 gives true; flag
            // 1 with type 5 gives true; type 7 gives false with either flag.
            boolean z2 = jSONObject.optInt(Base64DecryptUtils.decrypt(new byte[0],164)) == 1;
            int optInt = jSONObject.optInt(Base64DecryptUtils.decrypt(new byte[0],163));
            if (!z2 || !isDirectType(optInt)) {
                z = isSupportedType(optInt);
            }
        }
        return z;
    }

    public static boolean isSupportedType(int i) {
        return i == 19 || i == 12 || i == 5 || i == 38;
    }
}
