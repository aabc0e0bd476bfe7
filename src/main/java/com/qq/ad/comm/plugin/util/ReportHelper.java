/*
 * Sends ad report requests by passing a non-empty URL to HttpRequestUtil.sendGetWithPriority,
 * taking it either from a JSON object's field or from an AdInfo that says it needs reporting.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.ad.AdParams;
import com.qq.e.comm.plugin.model.AdInfo;

import org.json.JSONObject;

public class ReportHelper {

    public static void reportFromObject(AdParams adParams, JSONObject jSONObject) {
        // Ads whose params type is 1 are never reported from the object.
        if (adParams != null && jSONObject != null && adParams.getType() != 1) {
            reportUrl(jSONObject.optString(Base64DecryptUtils.decrypt(new byte[0],14)));
        }
    }

    public static void reportUrl(String str) {
        if (!TextUtils.isEmpty(str)) {
            HttpRequestUtil.sendGetWithPriority(str, true);
        }
    }

    public static void reportAd(AdInfo adInfo) {
        if (adInfo != null && adInfo.needReport()) {
            reportUrl(adInfo.getReportUrl());
        }
    }
}
