/*
 * Filters analytics events, updates two per-event counters in PrefsStore and forwards matching
 * events to a registered callback. A lazily created static instance holds the callback and the
 * event-name list, both set through setters that skip null input. reportEvent acts on one fixed
 * event name only, running incrementCount, then updateCounter, then the callback, so the callback
 * sees counters already written.
 */
package app.analytics.plugin;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.analytics.core.base.util.Logger;
import app.analytics.core.base.util.PrefsStore;

/**
 * 事件上报实现类
 */
public class EventReporter {
    public static EventReporter instance;
    public EventStore.Callback usageRecord;
    public ArrayList<String> eventNames;

    public static EventReporter getInstance() {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    /**
     * 上报事件
     * @param eventName 事件名称
     * @param eventProps 事件参数
     */
    public void reportEvent(String eventName, HashMap<String, String> eventProps) {
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 159), Base64DecryptUtils.decrypt(new byte[]{}, 102) + eventName + HexDecryptUtils.decrypt(new byte[]{}, 37) + eventProps);

        // Any other event name is only logged. The callback check below also requires eventNames
        // to contain eventName, so the callback fires only when that list holds this one fixed
        // name.
        if (Base64DecryptUtils.decrypt(new byte[]{}, 130).equals(eventName)) {
            // Null props stop here, before the counter methods, which read from the map without
            // checking it.
            if (eventProps == null) {
                return;
            }
            incrementCount(eventProps);
            updateCounter(eventProps);
            // 仅对已配置的事件名称回调
            if (eventNames != null && eventNames.contains(eventName)) {
                if (usageRecord != null) {
                    usageRecord.onEvent(eventName, eventProps);
                }
            }
        }
    }

    public final void updateCounter(HashMap<String, String> eventProps) {
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 177), Base64DecryptUtils.decrypt(new byte[]{}, 231) + eventProps);
        String suffix = eventProps.get(Base64DecryptUtils.decrypt(new byte[]{}, 47));
        String condition = eventProps.get(Base64DecryptUtils.decrypt(new byte[]{}, 84));

        if(!TextUtils.isEmpty(condition) && !Base64DecryptUtils.decrypt(new byte[]{}, 166).equals(condition)) {
            // Counting happens only when the condition property is non-empty and differs from one
            // fixed value. The count is read under one key and the incremented value written under
            // another, both ending in the suffix property; a missing suffix is appended as the
            // text "null".
            String key = Base64DecryptUtils.decrypt(new byte[]{}, 15) + suffix;
            int value = PrefsStore.getInt(key,0) + 1;
            String targetKey = Base64DecryptUtils.decrypt(new byte[]{}, 140) + suffix;
            PrefsStore.putInt(targetKey, value);
        }
    }

    /**
     * 计数加一
     * @param eventProps 事件参数
     */
    public final void incrementCount(HashMap<String, String> eventProps) {
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 150), Base64DecryptUtils.decrypt(new byte[]{}, 141) + eventProps);
        String suffix = eventProps.get(Base64DecryptUtils.decrypt(new byte[]{}, 156));
        // Reads the stored count, or 0 if absent, and writes count + 1 under a second key with the
        // same suffix: stored 4 gives 5, nothing stored gives 1.
        String key = HexDecryptUtils.decrypt(new byte[]{}, 90) + suffix;
        int count = PrefsStore.getInt(key, 0);
        int newValue = ++count;
        String targetKey = Base64DecryptUtils.decrypt(new byte[]{}, 63) + suffix;
        PrefsStore.putInt(targetKey, newValue);
    }

    public void setUsageRecord(EventStore.Callback usageRecord) {
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 58), Base64DecryptUtils.decrypt(new byte[]{}, 28) + usageRecord);

        // A null callback is ignored, so an earlier one stays registered.
        if (usageRecord != null) {
            this.usageRecord = usageRecord;
        }
    }

    public void setEventNames(ArrayList<String> eventNames) {
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 222), Base64DecryptUtils.decrypt(new byte[]{}, 81) + eventNames);

        // Null or empty lists are ignored, keeping any earlier list; otherwise the given list
        // object itself is stored.
        if (eventNames != null && eventNames.size() > 0) {
            this.eventNames = eventNames;
        }
    }
}
