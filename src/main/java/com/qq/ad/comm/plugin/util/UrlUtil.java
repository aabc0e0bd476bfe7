/*
 * Rewrites ad URLs with a price string and a DSP id, appends a response parameter, and checks
 * whether an integer code appears in a list read from SDK config.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.model.AdInfo;

import java.util.HashSet;
import java.util.Set;

public class UrlUtil {
    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 133);

    public static String appendAdParams(String url, AdInfo adInfo) {
        // Only ad types 1 and 4 are rewritten; an empty URL, a null adInfo or any other type
        // returns the URL unchanged.
        if (!TextUtils.isEmpty(url) && adInfo != null && (adInfo.getAdType() == 1 || adInfo.getAdType() == 4)) {
            String strPrice = Base64DecryptUtils.decrypt(new byte[]{}, 23);
            // Non-bidding ads keep the default price string; bidding ads pick the first
            // alternative only when the bid eCPM is strictly above the minimum, so equal values
            // take the second.
            if (adInfo.isBidding()) {
                int bidPrice = adInfo.getBidEcpm();
                int minPrice = adInfo.getMinEcpm();
                if (bidPrice > minPrice) {
                    strPrice = HexDecryptUtils.decrypt(new byte[]{-111}, 160);
                } else {
                    strPrice = Base64DecryptUtils.decrypt(new byte[]{}, 229);
                }
            }

            // The price is replaced first, then the DSP id, written as a decimal string, is
            // replaced in the result of that step.
            String urlWithPrice = StrUtil.replaceParam(url, Base64DecryptUtils.decrypt(new byte[]{}, 251), strPrice);
            String strDspId = String.valueOf(adInfo.getBidInfo().dspId);
            urlWithPrice = StrUtil.replaceParam(urlWithPrice, Base64DecryptUtils.decrypt(new byte[]{}, 233), strDspId);
            return urlWithPrice;
        } else {
            return url;
        }
    }

    public static String appendParam(String url, String gdtDspResp) {
        return StrUtil.addParam(url, Base64DecryptUtils.decrypt(new byte[]{}, 121), gdtDspResp);
    }

    public static boolean isCodeInList(String configName, int code) {
        // Reads the list by configName with a fallback default, then splits it into entries by a
        // separator string.
        String config = SdkContext.getInstance().getConfig().getString(Base64DecryptUtils.decrypt(new byte[]{}, 234), configName, Base64DecryptUtils.decrypt(new byte[]{}, 126));
        String[] codes = config.split(HexDecryptUtils.decrypt(new byte[]{-127}, 173));
        Set<Integer> codeSet = new HashSet<>();
        try {
            // Parsing stops at the first entry that is not an integer: entries "1", "x", "3" keep
            // only 1. parseInt does not trim, so " 3" also fails.
            for (String c : codes) {
                int iCoe = Integer.parseInt(c);
                codeSet.add(iCoe);
            }
        } catch (Exception e) {
            LogUtil.log(TAG, e.getMessage());
        }
        // The int code is autoboxed to match the Integer set; an unparseable list simply yields
        // false.
        return codeSet.contains(code);
    }
}
