/*
 * Holds one tracked event (name, id, category, type, time, duration, extra JSON and an optional
 * package) and builds the common JSON envelope for events. Payloads come either from the Builder,
 * whose static accessors the private constructor reads, or from the no-arg constructor plus
 * setters, and isValid decides whether one has the fields it needs. The static buildEventJson
 * overloads fill a fresh JSONObject from the Configuration, device, session, settings and
 * app-context helpers. The name-based overload without a plugin id delegates to the one with it,
 * while the EventInfo overload takes name, timestamp, app id, channel and account from the event
 * itself.
 */
package com.xiaomi.onetrack.event2;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.api.EventInfo;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.EventExtraProvider;
import com.xiaomi.onetrack.util.FeatureFlags;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.SessionManager;
import com.xiaomi.onetrack.util.SettingsStore;
import com.xiaomi.onetrack.util.StringUtil;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于表示埋点传递的数据的实体类
 */
public class EventPayload {
    private static final String TAG = null;

    /**
     * The type doubles as the upload priority, since getPriority returns it unchanged; nothing
     * here checks that it stays within these three values.
     */
    public static final int TYPE_A = 0;
    public static final int TYPE_B = 1;
    public static final int TYPE_C = 2;

    private String eventName;
    private String eventId;
    private String category;
    private int type;
    private long time;
    private long duration;
    /**
     * isValid requires this object to be non-null and to contain two specific keys; getData and
     * getExtras return this same reference.
     */
    private JSONObject extras;
    /**
     * Optional override set through setPkg; while it is null, getPackageName falls back to the
     * app-wide package name from AppContext.
     */
    private String packageName;

    /**
     * Leaves every field at its default (null strings, zero numbers), so the payload fails isValid
     * until extras, event name and event id are set.
     */
    public EventPayload() {
    }

    /**
     * Copies the builder's fields through its static accessors; the package is not on the builder,
     * so it stays null and getPackageName falls back to AppContext.
     */
    private EventPayload(Builder builder) {
        this.time = Builder.getTime(builder);
        this.eventName = Builder.getEventName(builder);
        this.eventId = Builder.getEventId(builder);
        this.category = Builder.getCategory(builder);
        this.type = Builder.getType(builder);
        this.extras = Builder.getExtras(builder);
        this.duration = Builder.getDuration(builder);
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    /**
     * The app id is not stored per payload; it is read from AppContext on every call.
     */
    public String getAppId() {
        return AppContext.getAppId();
    }

    public String getPackageName() {
        return packageName != null ? packageName : AppContext.getPackageName();
    }

    public void setPkg(String packageName) {
        this.packageName = packageName;
    }

    /** Its priority in the upload queue: its type. */
    public int getPriority() {
        return type;
    }

    /** What it carries: its extras. */
    public JSONObject getData() {
        return extras;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Valid means extras is non-null and holds both required keys, and both eventName and eventId
     * are non-empty; TextUtils.isEmpty treats null as empty. Any exception during the check is
     * logged and the payload is reported as invalid.
     */
    public boolean isValid() {
        try {
            return this.extras != null &&
                    (this.extras.has(HexDecryptUtils.decrypt(new byte[]{}, 53)) && this.extras.has(Base64DecryptUtils.decrypt(new byte[]{}, 97))) &&
                    !TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(eventId);
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 49), Base64DecryptUtils.decrypt(new byte[]{}, 234), e);
        }
        return false;
    }

    /**
     * 事件JSON中使用的键名
     */
    public static class EventKeys {
        public static String KEY_ITEMS = "items";
        public static String EVENT_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 95);
        public static String DEVICE_ID = HexDecryptUtils.decrypt(new byte[]{}, 6);
        public static String OAID = Base64DecryptUtils.decrypt(new byte[]{}, 85);
        public static String DEVICE_RESERVED = HexDecryptUtils.decrypt(new byte[]{}, 109);
        public static String RECOMMEND_ID = Base64DecryptUtils.decrypt(new byte[]{}, 73);
        public static String USER_RESERVED = HexDecryptUtils.decrypt(new byte[]{}, 96);
        public static String USER_ID = HexDecryptUtils.decrypt(new byte[]{}, 121);
        public static String DEVICE_MODEL = Base64DecryptUtils.decrypt(new byte[]{}, 203);
        public static String DEVICE_BRAND = Base64DecryptUtils.decrypt(new byte[]{}, 140);
        public static String SDK_VERSION = Base64DecryptUtils.decrypt(new byte[]{}, 251);
        public static String SYSTEM_VERSION = HexDecryptUtils.decrypt(new byte[]{}, 26);
        public static String SYSTEM_RELEASE = Base64DecryptUtils.decrypt(new byte[]{}, 100);
        public static String SYSTEM_INCREMENTAL = HexDecryptUtils.decrypt(new byte[]{}, 99);
        public static String APP_ID = Base64DecryptUtils.decrypt(new byte[]{}, 13);
        public static String PACKAGE_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 27);
        public static String APP_VERSION = HexDecryptUtils.decrypt(new byte[]{}, 66);
        public static String CHANNEL = Base64DecryptUtils.decrypt(new byte[]{}, 163);
        public static String TIMESTAMP = Base64DecryptUtils.decrypt(new byte[]{}, 30);
        public static String REGION = HexDecryptUtils.decrypt(new byte[]{}, 63);
        public static String NET_TYPE = HexDecryptUtils.decrypt(new byte[]{}, 145);
        public static String LANGUAGE = HexDecryptUtils.decrypt(new byte[]{}, 24);
        public static String PLUGIN_ID = Base64DecryptUtils.decrypt(new byte[]{}, 93);
        public static String SDK_TYPE = Base64DecryptUtils.decrypt(new byte[]{}, 205);
        public static String ACCOUNT_ID = HexDecryptUtils.decrypt(new byte[]{}, 196);
        public static String ACCOUNT_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 234);
        public static String CONSENT_STATE = Base64DecryptUtils.decrypt(new byte[]{}, 65);
        public static String MODE = Base64DecryptUtils.decrypt(new byte[]{}, 88);
        public static String INSTANCE_ID = Base64DecryptUtils.decrypt(new byte[]{}, 228);
        public static String DEBUG = Base64DecryptUtils.decrypt(new byte[]{}, 25);
        public static String EXTRA_INFO = Base64DecryptUtils.decrypt(new byte[]{}, 23);
        public static String DEVICE_STATE = Base64DecryptUtils.decrypt(new byte[]{}, 187);
        public static String AD_EVENT = HexDecryptUtils.decrypt(new byte[]{}, 65);
        public static String TEST_EVENT = HexDecryptUtils.decrypt(new byte[]{}, 248);
        public static String FLAG_RESERVED = Base64DecryptUtils.decrypt(new byte[]{}, 241);
        public static String EVENT_SOURCE = HexDecryptUtils.decrypt(new byte[]{}, 128);
    }

    /**
     * Fluent builder in which each with* method sets one field and returns the same builder, so
     * calls chain in any order and a later call overwrites an earlier one; fields never set keep
     * their defaults.
     */
    public static class Builder {
        private long time;
        private String eventName;
        private String eventId;
        private String category;
        private int type;
        private JSONObject extras;
        private long duration;

        /**
         * These static accessors let the outer class's private constructor read the builder's
         * private fields.
         */
        public static long getTime(Builder builder) {
            return builder.time;
        }

        public static String getEventName(Builder builder) {
            return builder.eventName;
        }

        public static String getEventId(Builder builder) {
            return builder.eventId;
        }

        public static String getCategory(Builder builder) {
            return builder.category;
        }

        public static int getType(Builder builder) {
            return builder.type;
        }

        public static JSONObject getExtras(Builder builder) {
            return builder.extras;
        }

        public static long getDuration(Builder builder) {
            return builder.duration;
        }

        public Builder withTime(long time) {
            this.time = time;
            return this;
        }

        public Builder withEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder withEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder withCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder withType(int type) {
            this.type = type;
            return this;
        }

        public Builder withExtras(JSONObject extras) {
            this.extras = extras;
            return this;
        }

        public Builder withDuration(long duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Each call creates a new payload from the builder's current state, so the builder can be
         * changed and built again without affecting payloads already made.
         */
        public EventPayload build() {
            return new EventPayload(this);
        }
    }

    /**
     * 生成发送的埋点事件的JSON
     *
     * @param eventName 事件名
     * @param config    配置类
     * @param hook      事件Hook
     * @param extras    自定义属性
     * @param isTest    是否测试事件
     * @param isAdEvent 是否广告事件
     * @return JSONObject
     * @throws JSONException 异常
     */
    public static JSONObject buildEventJson(String eventName,
                                            Configuration config,
                                            OneTrack.IEventHook hook,
                                            EventExtraProvider extras,
                                            boolean isTest, boolean isAdEvent) throws JSONException {
        // The empty plugin id makes addPluginId fall back to the plugin id in the configuration.
        return buildEventJson(eventName, config, hook, "", extras, isTest, isAdEvent);
    }

    /**
     * 生成发送的埋点事件的JSON
     *
     * @param eventName 事件名
     * @param config    配置类
     * @param hook      事件Hook
     * @param pluginId  插件ID，为空时使用配置中的插件ID
     * @param extras    自定义属性
     * @param isTest    是否测试事件
     * @param isAdEvent 是否广告事件
     * @return JSONObject
     * @throws JSONException 异常
     */
    public static JSONObject buildEventJson(String eventName,
                                            Configuration config,
                                            OneTrack.IEventHook hook,
                                            String pluginId,
                                            EventExtraProvider extras,
                                            boolean isTest, boolean isAdEvent) throws JSONException {
        JSONObject eventJson = new JSONObject();
        Context context = AppContext.getContext();
        eventJson.put(EventKeys.EVENT_NAME, eventName);
        // Test events skip every identity field: recommend id, device id, OAID, user id, plugin
        // id, account and consent state are added only when isTest is false.
        if (!isTest) {
            // A region override in FeatureFlags takes precedence over the configuration's
            // international flag. In the international case no device id or OAID is sent, and a
            // recommend id is added only when a hook is present, marks this event as a recommend
            // event and the id is non-empty.
            if (FeatureFlags.hasRegionOverride() ? FeatureFlags.isInternationalRegion() : config.isInternational()) {
                if (hook != null && hook.isRecommendEvent(eventName)) {
                    String recommendId = DeviceUtil.getRecommendId(context);
                    if (!TextUtils.isEmpty(recommendId)) {
                        eventJson.put(EventKeys.RECOMMEND_ID, recommendId);
                    }
                }
            } else {
                // In the non-international case both the device id and the OAID are added, with no
                // emptiness check.
                String deviceId = DeviceUtil.getDeviceId(context);
                eventJson.put(EventKeys.DEVICE_ID, deviceId);
                eventJson.put(EventKeys.OAID, OaidManager.getInstance().getOaid(context));
            }
            eventJson.put(EventKeys.USER_ID, SessionManager.getInstance().getUserId());
            // The argument's plugin id is used when non-empty; otherwise the configuration's
            // plugin id is used.
            addPluginId(eventJson, config, pluginId);
            // Account fields are read from SettingsStore and are added only as a pair, when both
            // id and name are non-empty.
            addAccountInfo(eventJson, context);
            eventJson.put(EventKeys.CONSENT_STATE, FeatureFlags.getConsentState());
        }
        // Every field from here on is added for test and non-test events alike.
        eventJson.put(EventKeys.DEVICE_MODEL, DeviceUtil.getModel());
        eventJson.put(EventKeys.DEVICE_BRAND, DeviceUtil.getBrand());
        eventJson.put(EventKeys.SDK_VERSION, Base64DecryptUtils.decrypt(new byte[]{}, 117));
        eventJson.put(EventKeys.SYSTEM_VERSION, FeatureFlags.getSystemVersion());
        eventJson.put(EventKeys.SYSTEM_RELEASE, FeatureFlags.getSystemRelease());
        eventJson.put(EventKeys.SYSTEM_INCREMENTAL, FeatureFlags.getSystemIncremental());
        eventJson.put(EventKeys.PACKAGE_NAME, AppContext.getPackageName());
        // The timestamp is the moment the JSON is built, unlike the EventInfo overload, which uses
        // the event's own timestamp.
        eventJson.put(EventKeys.TIMESTAMP, System.currentTimeMillis());
        eventJson.put(EventKeys.REGION, FeatureFlags.getRegion());
        eventJson.put(EventKeys.NET_TYPE, NetworkUtils.getNetType(context).toString());
        eventJson.put(EventKeys.LANGUAGE, FeatureFlags.getLanguage());
        eventJson.put(EventKeys.SDK_TYPE, HexDecryptUtils.decrypt(new byte[]{}, 255));
        // Ad events are reported under the configuration's separate ad app id, and the AD_EVENT
        // flag records which of the two ids was chosen.
        if (isAdEvent) {
            eventJson.put(EventKeys.APP_ID, config.getAdEventAppId());
        } else {
            eventJson.put(EventKeys.APP_ID, config.getAppId());
        }
        eventJson.put(EventKeys.AD_EVENT, isAdEvent);
        eventJson.put(EventKeys.APP_VERSION, AppContext.getAppVersion());
        // A null or empty configured channel is replaced with a fixed default value.
        String channel = !TextUtils.isEmpty(config.getChannel()) ? config.getChannel() : Base64DecryptUtils.decrypt(new byte[]{}, 157);
        eventJson.put(EventKeys.CHANNEL, channel);
        // When the configuration has no mode set, the type of the APP mode is used.
        String modeType = config.getMode() != null ? config.getMode().getType() : OneTrack.Mode.APP.getType();
        eventJson.put(EventKeys.MODE, modeType);
        eventJson.put(EventKeys.INSTANCE_ID, StringUtil.normalize(SettingsStore.getInstanceId()));
        // 仅在调试模式下添加
        if (Logger.debugMode) {
            eventJson.put(EventKeys.DEBUG, true);
        }
        // The extras provider is dereferenced without a check, so callers must pass a non-null
        // one.
        eventJson.put(EventKeys.EXTRA_INFO, extras.getExtraInfo());
        eventJson.put(EventKeys.DEVICE_STATE, DeviceUtil.getDeviceState());
        eventJson.put(EventKeys.TEST_EVENT, isTest);
        return eventJson;
    }

    /**
     * 根据事件信息生成发送的埋点事件的JSON
     *
     * @param eventInfo 事件信息
     * @param config    配置类
     * @param hook      事件Hook
     * @param extras    自定义属性
     * @param isTest    是否测试事件
     * @param isAdEvent 是否广告事件
     * @return JSONObject
     * @throws JSONException 异常
     */
    public static JSONObject buildEventJson(EventInfo eventInfo,
                                            Configuration config,
                                            OneTrack.IEventHook hook,
                                            EventExtraProvider extras,
                                            boolean isTest, boolean isAdEvent) throws JSONException {
        // Unlike the name-based overloads, this one takes the event name, timestamp, app id,
        // channel and account from eventInfo, always uses the configuration's plugin id and also
        // adds EVENT_SOURCE.
        JSONObject eventJson = new JSONObject();
        Context context = AppContext.getContext();
        eventJson.put(EventKeys.EVENT_NAME, eventInfo.getEventName());
        if (!isTest) {
            // Region selection works as in the name-based overload: an override in FeatureFlags
            // wins, otherwise the configuration decides whether recommend id or device id and OAID
            // are sent.
            if (FeatureFlags.hasRegionOverride() ? FeatureFlags.isInternationalRegion() : config.isInternational()) {
                if (hook != null && hook.isRecommendEvent(eventInfo.getEventName())) {
                    String recommendId = DeviceUtil.getRecommendId(context);
                    if (!TextUtils.isEmpty(recommendId)) {
                        eventJson.put(EventKeys.RECOMMEND_ID, recommendId);
                    }
                }
            } else {
                String deviceId = DeviceUtil.getDeviceId(context);
                eventJson.put(EventKeys.DEVICE_ID, deviceId);
                eventJson.put(EventKeys.OAID, OaidManager.getInstance().getOaid(context));
            }
            eventJson.put(EventKeys.USER_ID, SessionManager.getInstance().getUserId());
            eventJson.put(EventKeys.PLUGIN_ID, config.getPluginId());
            // The account comes from the event rather than SettingsStore and is still added only
            // when both id and name are non-empty.
            if (!TextUtils.isEmpty(eventInfo.getAccountId()) && !TextUtils.isEmpty(eventInfo.getAccountName())) {
                eventJson.put(EventKeys.ACCOUNT_ID, eventInfo.getAccountId());
                eventJson.put(EventKeys.ACCOUNT_NAME, eventInfo.getAccountName());
            }
            eventJson.put(EventKeys.CONSENT_STATE, FeatureFlags.getConsentState());
        }
        eventJson.put(EventKeys.AD_EVENT, isAdEvent);
        eventJson.put(EventKeys.DEVICE_MODEL, DeviceUtil.getModel());
        eventJson.put(EventKeys.DEVICE_BRAND, DeviceUtil.getBrand());
        eventJson.put(EventKeys.SDK_VERSION, HexDecryptUtils.decrypt(new byte[]{}, 144));
        eventJson.put(EventKeys.SYSTEM_VERSION, FeatureFlags.getSystemVersion());
        eventJson.put(EventKeys.SYSTEM_RELEASE, FeatureFlags.getSystemRelease());
        eventJson.put(EventKeys.SYSTEM_INCREMENTAL, FeatureFlags.getSystemIncremental());
        eventJson.put(EventKeys.PACKAGE_NAME, AppContext.getPackageName());
        eventJson.put(EventKeys.TIMESTAMP, eventInfo.getTimestamp());
        eventJson.put(EventKeys.REGION, FeatureFlags.getRegion());
        eventJson.put(EventKeys.NET_TYPE, NetworkUtils.getNetType(context).toString());
        eventJson.put(EventKeys.LANGUAGE, FeatureFlags.getLanguage());
        eventJson.put(EventKeys.SDK_TYPE, Base64DecryptUtils.decrypt(new byte[]{}, 79));
        // The app id is always the event's own, even when isAdEvent is true; only the AD_EVENT
        // flag reflects the ad case here.
        eventJson.put(EventKeys.APP_ID, eventInfo.getAppId());
        eventJson.put(EventKeys.APP_VERSION, AppContext.getAppVersion());
        // As in the other overload, a null or empty channel falls back to a fixed default, but
        // here the channel is checked on the event rather than the configuration.
        String channel = !TextUtils.isEmpty(eventInfo.getChannel()) ? eventInfo.getChannel() : Base64DecryptUtils.decrypt(new byte[]{}, 24);
        eventJson.put(EventKeys.CHANNEL, channel);
        String modeType = config.getMode() != null ? config.getMode().getType() : OneTrack.Mode.APP.getType();
        eventJson.put(EventKeys.MODE, modeType);
        eventJson.put(EventKeys.INSTANCE_ID, StringUtil.normalize(SettingsStore.getInstanceId()));
        // 仅在调试模式下添加
        if (Logger.debugMode) {
            eventJson.put(EventKeys.DEBUG, true);
        }
        eventJson.put(EventKeys.EXTRA_INFO, extras.getExtraInfo());
        eventJson.put(EventKeys.DEVICE_STATE, DeviceUtil.getDeviceState());
        eventJson.put(EventKeys.TEST_EVENT, isTest);
        // Only this overload adds EVENT_SOURCE, so the key tells apart envelopes built from an
        // EventInfo.
        eventJson.put(EventKeys.EVENT_SOURCE, Base64DecryptUtils.decrypt(new byte[]{}, 205));
        return eventJson;
    }

    /**
     * 添加插件id，为空时使用配置中的插件id
     */
    private static void addPluginId(JSONObject eventJson, Configuration config, String pluginId) throws JSONException {
        // TextUtils.isEmpty treats null and empty alike, so both kinds of argument fall through to
        // the configuration's plugin id.
        if (!TextUtils.isEmpty(pluginId)) {
            eventJson.put(EventKeys.PLUGIN_ID, pluginId);
        } else {
            eventJson.put(EventKeys.PLUGIN_ID, config.getPluginId());
        }
    }

    /**
     * 添加账号信息
     */
    private static void addAccountInfo(JSONObject eventJson, Context context) throws JSONException {
        // Both values are read from SettingsStore on each call; the context argument plays no part
        // in the result.
        String accountId = SettingsStore.getAccountId();
        String accountName = SettingsStore.getAccountName();
        if (!TextUtils.isEmpty(accountId) && !TextUtils.isEmpty(accountName)) {
            eventJson.put(EventKeys.ACCOUNT_ID, accountId);
            eventJson.put(EventKeys.ACCOUNT_NAME, accountName);
        }
    }

}
