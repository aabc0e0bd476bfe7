/*
 * Builds two JSON payloads for upload and turns each into URL-safe Base64 text: uploadJson
 * describes SDK and ad-type capabilities for a position, and buildReport carries device
 * identifiers and a debug-log count. Both serialize their JSONObject and pass it to encodeAndLog,
 * which encrypts the UTF bytes through CipherUtil before Base64 encoding; decode reverses Base64
 * and the cipher. Any exception in either builder, including a CryptoException from encoding, is
 * logged and turned into "". buildSupportedAdTypes supplies the nested ad-type map for uploadJson.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.adtype.AdType;
import com.qq.e.comm.plugin.apkmanager.helper.ApkHelper;
import com.qq.e.comm.plugin.check.AdTypeChecker;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.device.DeviceIdProvider;
import com.qq.e.comm.plugin.feature.FeatureSwitch;
import com.qq.e.comm.plugin.gdtnativead.NativeExpressHelper;
import com.qq.e.comm.plugin.intersitial2.InterstitialHelper;
import com.qq.e.comm.plugin.stat.EventReporter;
import com.qq.e.comm.plugin.text.CharsetConstants;
import com.qq.ad.comm.plugin.util.CipherUtil.CryptoException;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportEncoder {

    /**
     * Shared tag for every LogUtil call in the two builders.
     */
    public static final String LOG_TAG = Base64DecryptUtils.decrypt(new byte[]{}, 134);

    /**
     * All fields come from SDK singletons, so SdkContext must already hold a context; otherwise
     * the resulting exception is logged and "" returned.
     */
    public static String uploadJson(String pos) {
        try {
            JSONObject json = new JSONObject();
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 81), ApkHelper.getInfo(SdkContext.getInstance().getContext(), Base64DecryptUtils.decrypt(new byte[]{}, 2)));
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 182), FeatureSwitch.getValue());
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 108), AdFlags.buildPositionFlags(pos));
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 6), PackageVersionUtil.getSdkVersionName());
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 196), buildSupportedAdTypes(pos));
            String jsonString = json.toString();
            String encoded = encodeAndLog(jsonString);
            LogUtil.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 134), jsonString, encoded);
            return encoded;
        } catch (Exception e) {
            LogUtil.error(LOG_TAG, e.getMessage());
            return "";
        }
    }

    public static String buildReport(Map<String, Object> reportInfo) {
        // Sent before the try, so the event is reported even when building the payload fails.
        EventReporter.report(1408000, null);
        try {
            Object value;
            int count;
            // A null map, a missing key or a non-String value gives count 0; otherwise DebugLog
            // supplies the count for that key.
            if (reportInfo != null && (value = reportInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 11))) instanceof String) {
                count = DebugLog.getInstance().getCount((String) value);
            } else {
                count = 0;
            }
            int baseCount = DebugLog.getInstance().size();
            JSONObject json = new JSONObject();
            // True only when the config integer equals 1; an absent value defaults to 0 and leaves
            // the gated fields out.
            boolean enabled = SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 65), 0) == 1;
            Pair pair = ThreadController.getPair();
            // When a pair exists its first element is always sent, but its second only when
            // enabled.
            if (pair != null) {
                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 158), pair.first);
                if (enabled) {
                    json.put(HexDecryptUtils.decrypt(new byte[]{}, 134), pair.second);
                }
            }
            if (enabled) {
                // The Android ID is added only when enabled.
                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 149), DeviceIdProvider.ANDROIDID.getValue(SdkContext.getInstance().getContext()));
            }
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 191), DeviceIdUtils.getId());
            // The sent number is the per-key count plus the whole log size; for example 3 and 5
            // give 8.
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 182), count + baseCount);
            String jsonString = json.toString();
            String encoded = encodeAndLog(jsonString);
            LogUtil.debug(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 207), jsonString, encoded);
            return encoded;
        } catch (Exception e) {
            LogUtil.error(LOG_TAG, e.getMessage());
            return "";
        }
    }

    public static JSONObject buildSupportedAdTypes(String pos) throws JSONException {
        JSONObject json = new JSONObject();
        // Splash is always listed; keys are the numeric AdType values as strings, each mapped to
        // 2.
        json.put(String.valueOf(AdType.SPLASH.value), 2);
        if (InterstitialHelper.isEnabled(pos)) {
            json.put(String.valueOf(AdType.UNIFIED_INTERSTITIAL.value), 2);
        }
        if (NativeExpressHelper.isEnabled(pos)) {
            json.put(String.valueOf(AdType.NATIVEEXPRESSAD.value), 2);
        }
        Context context = SdkContext.getInstance().getContext();
        // Fullscreen interstitial and, below, reward video each need both the type check and
        // platform selection for this position to pass.
        if (AdTypeChecker.isSupported(HexDecryptUtils.decrypt(new byte[]{}, 63), context, pos) && AdPlatformHelper.isPlatformSelected(Base64DecryptUtils.decrypt(new byte[]{}, 187), pos)) {
            json.put(String.valueOf(AdType.UNIFIED_INTERSTITIAL_FULLSCREEN.value), 2);
        }
        if (AdTypeChecker.isSupported(HexDecryptUtils.decrypt(new byte[]{}, 38), context, pos) && AdPlatformHelper.isPlatformSelected(Base64DecryptUtils.decrypt(new byte[]{}, 208), pos)) {
            json.put(String.valueOf(AdType.REWARDVIDEOAD.value), 2);
        }
        return json;
    }

    public static String encodeAndLog(String str) throws CryptoException {
        String result = "";
        // Empty or null input only logs an error and returns "" without encrypting.
        if (TextUtils.isEmpty(str)) {
            LogUtil.error(HexDecryptUtils.decrypt(new byte[]{}, 79), HexDecryptUtils.decrypt(new byte[]{}, 166));
        } else {
            // flags 10: NO_WRAP | URL_SAFE
            result = Base64.encodeToString(CipherUtil.encodeBytes(str.getBytes(CharsetConstants.DEFAULT_CHARSET)), 10).replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 58), "");
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 192) + str + HexDecryptUtils.decrypt(new byte[]{}, 18) + result, new Object[0]);
        }
        return result;
    }

    public static String decode(String str) throws CryptoException {
        if (!TextUtils.isEmpty(str)) {
            // Uses the same Base64 flags as the encoder; empty input or a null cipher result gives
            // "".
            byte[] bytes = CipherUtil.decodeBytes(Base64.decode(str, 10));
            if (bytes != null) {
                return new String(bytes, CharsetConstants.DEFAULT_CHARSET);
            }
        }
        return "";
    }
}
