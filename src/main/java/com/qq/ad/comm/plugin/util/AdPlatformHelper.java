/*
 * Chooses and records the ad platform for an ad position from SDK config values. resolvePlatform
 * reads a per-position config value; values above 10000 are indirect and are mapped through
 * AdIdResolver, keyed by the ad's app id. buildPlanStack combines that value with isChecksPassed
 * and isFallbackAllowed into a stack of plan codes with 10 at the bottom, and reports the mapped
 * id plus whether it changed since the previous call. savePlatform stores the mapped id in
 * SharedPreferences under buildPrefKey, and isPlatformSelected reads it back when the config value
 * is above 10000.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.adtype.AdTypeChecker;
import com.qq.e.comm.plugin.json.JsonExtractor;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.resolve.AdIdResolver;
import com.qq.e.comm.plugin.sdk.SdkContext;
import com.qq.e.comm.plugin.sdk.service.AdStatsService;
import com.qq.e.comm.plugin.sdk.service.ServiceRegistry;
import com.qq.e.comm.plugin.stat.AdRequestContext;
import com.qq.e.comm.plugin.stat.EventReporter;

import java.util.Deque;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdPlatformHelper {

    public static final String TAG = HexDecryptUtils.decrypt(new byte[] {}, 205);
    /**
     * Last mapped id seen by buildPlanStack, shared process-wide across calls; MIN_VALUE means
     * none yet, so the first mapping sends no change report.
     */
    public static int lastPlatformId = Integer.MIN_VALUE;


    /**
     * 读取广告对应的平台配置值
     *
     * @param adInfo 广告数据
     * @return 平台配置值，类型不匹配时为 0
     */
    public static int resolvePlatform(AdInfo adInfo) {
        // posId holds the config key chosen by ad type, not a position id; the lookup itself uses
        // adInfo.getPosId().
        String posId;

        if (AdTypeChecker.isPrimaryType(adInfo)) {
            posId = Base64DecryptUtils.decrypt(new byte[] {}, 37);
        } else if (AdTypeChecker.isSecondaryType(adInfo)) {
            posId = HexDecryptUtils.decrypt(new byte[] {}, 45);
        } else {
            // Ad types that are neither primary nor secondary get 0 without any config read.
            return 0;
        }

        return SdkContext.getInstance().getConfig().getInt(posId, adInfo.getPosId(), 1);
    }


    /**
     * 构建读取广告平台 SharedPreferences 的 key
     * @param advertiserId 广告主 ID
     * @param posId 广告位 ID
     * @return String key
     */
    public static String buildPrefKey(String advertiserId, String posId) {
        // savePlatform and isPlatformSelected both build their key here from the same two
        // arguments in the same order, which keeps written and read entries aligned.
        return String.format(HexDecryptUtils.decrypt(new byte[] {}, 92), advertiserId, posId);
    }

    /**
     * 保存广告平台 ID
     * @param advertiserId 广告主 ID
     * @param posId 广告位 ID
     * @param adInfo 广告数据
     */
    public static void savePlatform(String advertiserId, String posId, AdInfo adInfo) {
        // A null or empty id on either side logs the pair and stores nothing.
        if (TextUtils.isEmpty(posId) || TextUtils.isEmpty(advertiserId)) {
            LogUtil.error(TAG, HexDecryptUtils.decrypt(new byte[] {}, 141) + posId
                    + HexDecryptUtils.decrypt(new byte[] {}, 226) + advertiserId);
            return;
        }
        SdkContext context = SdkContext.getInstance();

        // The config default is 0 and values up to 10000 are stored as they are. A larger value is
        // looked up by its string form, for example 10005 as "10005", and a resolver miss stores
        // 0.
        int platformId = context.getConfig().getInt(advertiserId, posId, 0);
        // 大于 10000 时需再解析出实际的平台 ID
        if (platformId > 10000) {
            AdIdResolver adIdResolver = AdIdResolver.getInstance();
            platformId = adIdResolver.getInt(adInfo.getAppId(), String.valueOf(platformId), 0);
        }

        Context sdkContext = context.getContext();
        SharedPreferences adPlatformSharedPreferences = sdkContext.getSharedPreferences(
                Base64DecryptUtils.decrypt(new byte[] {}, 102), Context.MODE_PRIVATE);
        // apply() writes asynchronously, but later reads in the same process see the new value
        // immediately.
        adPlatformSharedPreferences.edit().putInt(buildPrefKey(advertiserId, posId), platformId).apply();
    }

    /**
     * 构建平台计划栈，栈底固定为 10，栈顶按条件压入 3 或 2
     *
     * @param adInfo 广告数据
     * @return 计划栈
     */
    public static Deque<Integer> buildPlanStack(AdInfo adInfo) {
        // push adds at the head, so 10 ends at the bottom and any 3 or 2 pushed later is the first
        // one peeked or popped.
        Deque<Integer> deque = new LinkedList<Integer>();
        deque.push(10);
        boolean isChecksPassed = isChecksPassed(adInfo);
        boolean isFallbackAllowed = isFallbackAllowed(adInfo);

        // 0 for unsupported ad types, 1 by default, and above 10000 when the value must be mapped
        // through AdIdResolver.
        int posId = resolvePlatform(adInfo);
        // 解析后的平台 ID 统计上报
        if (posId > 10000) {
            AdIdResolver adIdResolver = AdIdResolver.getInstance();
            int advertiserId = adIdResolver.getInt(adInfo.getAppId(), String.valueOf(posId), 0);
            if (advertiserId > 0) {
                int platform = 1;
                if (isFallbackAllowed) {
                    platform |= 2;
                }
                if (isChecksPassed) {
                    platform |= 4;
                }
                LogUtil.debug(TAG, HexDecryptUtils.decrypt(new byte[] {}, 250), advertiserId, platform);
                EventReporter.report(9411106, AdRequestContext.from(adInfo), advertiserId, platform, null);
                if (lastPlatformId != Integer.MIN_VALUE) {
                    EventReporter.report(9411104, AdRequestContext.from(adInfo), lastPlatformId == advertiserId ? 0 : 1);
                }
                lastPlatformId = advertiserId;
            }
        }
        // With both tests passing, a resolver hit is set on adInfo and recorded as
        // posId*100+advertiserId; for example, 10005 mapped to 3 records 1000503.
        if (isChecksPassed && isFallbackAllowed) {
            if (posId > 10000) {
                AdIdResolver adIdResolver = AdIdResolver.getInstance();
                int advertiserId = adIdResolver.getInt(adInfo.getAppId(), String.valueOf(posId), 0);
                if (advertiserId > 0) {
                    adInfo.setPlatform(advertiserId);
                    AdStatsService statsService = ServiceRegistry.get(adInfo.getServiceKey(), AdStatsService.class);
                    statsService.record(posId * 100 + advertiserId);
                }
                // posId is replaced even on a resolver miss, so a miss becomes 0 and falls to the
                // default branch.
                posId = advertiserId;
            }
            // Only 3 or 2 adds a plan; any other value returns a stack holding just 10.
            switch (posId) {
            case 3:
                deque.push(3);
                break;
            case 2:
                deque.push(2);
                break;
            default:
                return deque;
            }
        } else if (isChecksPassed(adInfo)) {
            deque.push(3);
        } else if (isFallbackAllowed(adInfo)) {
            deque.push(2);
        }
        return deque;
    }

    /**
     * 判断保存的广告平台 ID 是否为 1
     * @param advertiserId 广告主 ID
     * @param posId 广告位 ID
     * @return
     */
    public static boolean isPlatformSelected(String advertiserId, String posId) {
        if (TextUtils.isEmpty(posId) || TextUtils.isEmpty(advertiserId)) {
            LogUtil.error(TAG, HexDecryptUtils.decrypt(new byte[] {}, 134) + advertiserId
                    + HexDecryptUtils.decrypt(new byte[] {}, 160) + posId);
            return false;
        }
        SdkContext context = SdkContext.getInstance();

        // A config value of 10000 or less is compared to 1 directly. Above that, the value saved
        // by savePlatform is used instead, or 0 if none was saved.
        int platformId = context.getConfig().getInt(advertiserId, posId, 0);
        if (platformId > 10000) {
            Context sdkContext = context.getContext();
            SharedPreferences adPlatformSharedPreferences = sdkContext.getSharedPreferences(
                    Base64DecryptUtils.decrypt(new byte[] {}, 161), Context.MODE_PRIVATE);
            platformId = adPlatformSharedPreferences.getInt(buildPrefKey(advertiserId, posId), 0);
        }
        return platformId == 1;
    }

    public static boolean isResolvedPlatform(AdInfo adInfo) {
        // True exactly when the position's value needs mapping through AdIdResolver.
        int pos = resolvePlatform(adInfo);
        return pos > 10000;
    }

    public static boolean isChecksPassed(AdInfo adInfo) {
        return Checks.passesAllChecks(adInfo);
    }


    public static boolean isFallbackAllowed(AdInfo adInfo) {
        if (TextUtils.isEmpty(adInfo.getRenderConfig())) {
            String posId;

            if (AdTypeChecker.isPrimaryType(adInfo)) {
                posId = HexDecryptUtils.decrypt(new byte[] {}, 241);
            } else {
                posId = HexDecryptUtils.decrypt(new byte[] {}, 50);
            }

            int pos = SdkContext.getInstance().getConfig().getInt(posId, adInfo.getPosId(), 1);
            return pos == 1 && hasValidJsonConfig(adInfo) && !DeviceInfo.isLowEndDevice();
        }
        // When a render config is present, the result depends only on hasValidJsonConfig.
        return hasValidJsonConfig(adInfo);
    }

    /**
     * 判断是否有自渲染的JsonConfig
     */
    public static boolean hasValidJsonConfig(AdInfo adInfo) {
        final String jsonObjectStr = adInfo.getRenderConfig();
        if (TextUtils.isEmpty(jsonObjectStr)) {
            return false;
        }

        // The render config is parsed and unwrapped, then a string field is parsed as an object
        // whose own string field is parsed again. The result is true only when that innermost
        // object has at least one entry. A missing field yields an empty string from optString,
        // which fails to parse and returns false through the catch.
        try {
            JSONObject jsonObject = new JSONObject(jsonObjectStr);
            jsonObject = JsonExtractor.getInstance().unwrap(jsonObject);
            String options = jsonObject.optString(HexDecryptUtils.decrypt(new byte[] {}, 250));
            if (TextUtils.isEmpty(options)) {
                return false;
            }

            JSONObject optObject = new JSONObject(options);
            String ads = optObject.optString(HexDecryptUtils.decrypt(new byte[] {}, 201));
            JSONObject adsObject = new JSONObject(ads);
            return adsObject.length() > 0;
        } catch (JSONException e) {
            return false;
        }
    }
}
