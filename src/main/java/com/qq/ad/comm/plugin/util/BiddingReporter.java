/*
 * Sends bid-result and bid-exposure notifications for an ad bid, and can skip repeats for the same
 * reporter and bidding object when a config switch is on. Each public report method first records
 * an event through EventReporter, then checks the de-duplication set, then dispatches. A result
 * with ad info fills the ad's result URL, some results without ad info send a fixed URL carrying a
 * code, and an exposure fills the ad's exposure URL. Values filled into the ad's URLs pass through
 * encodeInt first. The key from buildKey then goes into the shared reported set.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.stat.AdRequestContext;
import com.qq.e.comm.plugin.stat.EventReporter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BiddingReporter {

  public static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 221);

  /**
   * Maps cpid to its encoded value; only cacheEncodedValue writes it and removeResult takes
   * entries out.
   */
  public static final Map<String, String> cache = new HashMap();

  /**
   * Keys of reports already sent; no method in this class removes entries.
   */
  public static final Set<String> reported = new HashSet();

  public static void reportBidResult(int type, int activityId, String cpid, String reporter, AdInfo info, AdRequestContext context, IBidding bid) {
    // Recorded before the duplicate check, so skipped calls are counted too.
    EventReporter.reportWithValue(1408005, context, Integer.valueOf(activityId));
    if (isFeatureEnabled() && isReported(reporter, bid)) {
      LogUtil.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 192));
      return;
    }
    LogUtil.logArgs(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 93), new Object[]{Integer.valueOf(type), Integer.valueOf(activityId), cpid, reporter});
    // Id 1 needs ad info; ids 2, 3, 4 and 10001 send a code only when info is null (5051 for 2,
    // 5052 for the rest). Other ids send nothing but are still marked reported.
    switch (activityId) {
      case 1:
        if (info != null) {
          // The type, not the activity id, is the value encoded into the URL.
          fillTemplate(info.getBidResultUrl(), cpid, type);
          break;
        }
        break;
      case 2:
        if (info == null) {
          submitEncoded(reporter, 5051);
          break;
        }
        break;
      case 3:
      case 4:
      case 10001:
        if (info == null) {
          submitEncoded(reporter, 5052);
          break;
        }
        break;
    }
    // Recorded even while the switch is off, so enabling it later already suppresses these earlier
    // reports.
    reported.add(buildKey(reporter, bid));
  }

  public static void reportBidExposure(int type, AdInfo info, String reporter, AdRequestContext context, IBidding bid) {
    EventReporter.report(1408004, context);
    if (isFeatureEnabled() && isReported(reporter, bid)) {
      LogUtil.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 184));
      return;
    }
    if (info != null) {
      replaceAndSubmit(info.getBidExposureUrl(), type);
    }
    reported.add(buildKey(reporter, bid));
  }

  public static boolean isFeatureEnabled() {
    // A missing key defaults to 0; only exactly 1 enables de-duplication.
    return SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 54), 0) == 1;
  }

  public static boolean isReported(String reporter, IBidding bid) {
    return reported.contains(buildKey(reporter, bid));
  }

  // Key is unique per reporter and bidding instance
  public static String buildKey(String reporter, IBidding bid) {
    // For example, reporter "r" and a hash code of 42 give the key "r42".
    return reporter + bid.hashCode();
  }

  public static void cacheEncodedValue(String cpid, int value) {
    // A null or empty cpid caches nothing; on an encoding failure the error is logged and nothing
    // is cached.
    if (!TextUtils.isEmpty(cpid)) {
      try {
        String encoded = encodeInt(value);
        String str2 = TAG;
        String decrypt = Base64DecryptUtils.decrypt(new byte[]{}, 5);
        Object[] objArr = {encoded};
        LogUtil.logArgs(str2, decrypt, objArr);
        cache.put(cpid, encoded);
      } catch (CipherUtil.CryptoException e) {
        LogUtil.logThrowable(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 27) + e.getMessage(), e);
      }
    }
  }

  public static String removeResult(String cpid) {
    return cache.remove(cpid);
  }

  public static void fillTemplate(String template, String cpid, int value) {
    if (!TextUtils.isEmpty(template)) {
      try {
        String encoded = encodeInt(value);
        String str = TAG;
        String decrypt = Base64DecryptUtils.decrypt(new byte[]{}, 68);
        Object[] objArr = {Integer.valueOf(value), encoded, cpid};
        LogUtil.logArgs(str, decrypt, objArr);
        // Three placeholders are replaced in order: the first with the encoded value, the second
        // with cpid, the third with a fixed string. An empty template sends nothing.
        HttpRequestUtil.sendGetWithPriority(template.replace(HexDecryptUtils.decrypt(new byte[]{}, 96), encoded).replace(Base64DecryptUtils.decrypt(new byte[]{}, 18), cpid).replace(Base64DecryptUtils.decrypt(new byte[]{}, 255), HexDecryptUtils.decrypt(new byte[]{}, 54)), true);
      } catch (CipherUtil.CryptoException e) {
        LogUtil.logThrowable(TAG, HexDecryptUtils.decrypt(new byte[]{}, 91) + e.getMessage(), e);
      }
    }
  }

  public static void replaceAndSubmit(String template, int value) {
    if (!TextUtils.isEmpty(template)) {
      try {
        String encoded = encodeInt(value);
        String str = TAG;
        String decrypt = Base64DecryptUtils.decrypt(new byte[]{}, 158);
        Object[] objArr = {Integer.valueOf(value), encoded};
        LogUtil.logArgs(str, decrypt, objArr);
        // Only one placeholder is replaced here, and the request is sent only if encoding
        // succeeded.
        HttpRequestUtil.sendGetWithPriority(template.replace(HexDecryptUtils.decrypt(new byte[]{}, 221), encoded), true);
      } catch (CipherUtil.CryptoException e) {
        LogUtil.logThrowable(TAG, HexDecryptUtils.decrypt(new byte[]{}, 98) + e.getMessage(), e);
      }
    }
  }

  public static void submitEncoded(String reporter, int value) {
    // Appends the reporter and the code as two parameters to a fixed base URL; unlike the template
    // paths, the code is sent unencoded.
    String str = StrUtil.addParam(StrUtil.addParam(HexDecryptUtils.decrypt(new byte[]{}, 48), HexDecryptUtils.decrypt(new byte[]{}, 217), reporter), Base64DecryptUtils.decrypt(new byte[]{}, 131), String.valueOf(value));
    String str2 = TAG;
    String decrypt = HexDecryptUtils.decrypt(new byte[]{}, 130);
    Object[] objArr = {str};
    LogUtil.logArgs(str2, decrypt, objArr);
    HttpRequestUtil.sendGetWithPriority(str, true);
  }

  public static String encodeInt(int value) throws CipherUtil.CryptoException {
    // The int is turned into its decimal string first, so 5 is encoded as "5"; an encoder failure
    // propagates to the caller.
    return ReportEncoder.encodeAndLog(String.valueOf(value));
  }
}
