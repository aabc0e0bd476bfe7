/*
 * Reads global integer switches from the SDK settings and, when reporting is enabled, sends a
 * report URL by HTTP GET after passing it through a helper object.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

public class ConfigSwitches {

    /**
     * True when the setting is missing or 0; any non-zero value makes it false. The two methods
     * below follow the same rule.
     */
    public static boolean isAdDisabled() {
        return SdkContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{},217), 0) == 0;
    }

    public static boolean isLogDisabled() {
        return SdkContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{},243), 0) == 0;
    }

    public static boolean isCacheDisabled() {
        return SdkContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{},81), 0) == 0;
    }

    public static void dispatchReport(String url) {
        // Reporting defaults to on; an empty url sends nothing.
        if (SdkContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{},187), 1) != 0 && !TextUtils.isEmpty(url)) {
            com.tencent.ams.a.a.a.a_2.a().b(SdkContext.getInstance().getContext(), SdkContext.getInstance().getSettings().getString(Base64DecryptUtils.decrypt(new byte[]{},71)));
            // The string returned here, not the original url, is what gets requested.
            String rendered = com.tencent.ams.a.a.a.a_2.a().a(url);
            HttpRequestUtil.sendGet(rendered);
        }
    }
}
