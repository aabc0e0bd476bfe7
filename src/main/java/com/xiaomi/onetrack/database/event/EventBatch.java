/*
 * Builds a batch from one event JSON string and turns the array inside its content object into
 * EventItem objects that share the batch's fields. The constructor copies its arguments into the
 * inherited fields and reads the type from ConfigManager2, with 0 as the default. It calls
 * parseItems before stripItemsKey, because removing the key first would leave nothing to parse.
 * Any failure in the constructor is logged and stops it early, keeping the fields set so far and
 * leaving items null.
 */
package com.xiaomi.onetrack.database.event;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.ConfigManager2;
import com.xiaomi.onetrack.event2.EventPayload;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventBatch extends EventPayload {

    private List<EventItem> items = null;

    private static final String TAG = null;

    public EventBatch(String appId, String sessionId, String category, String eventInfo) {
        try {
            setEventName(appId);
            setCategory(category);
            setEventId(sessionId);
            setDuration(System.currentTimeMillis());
            JSONObject jsonObj = new JSONObject(eventInfo);
            // getJSONObject throws when the key is absent, so a string without this object gives a
            // batch with no items.
            JSONObject content = jsonObj.getJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 6));
            setExtras(jsonObj);
            setType(ConfigManager2.getInstance().getInt(appId, category, Base64DecryptUtils.decrypt(new byte[]{}, 69), 0));
            parseItems(content);
            stripItemsKey(content);
        } catch (Exception e) {
            Logger.warn(Base64DecryptUtils.decrypt(new byte[]{}, 125), HexDecryptUtils.decrypt(new byte[]{}, 16) + e.toString());
        }
    }

    /**
     * 删除content中的事件项键
     *
     * @param content event中的内容项
     */
    private void stripItemsKey(JSONObject content) {
        if (content == null) {
            return;
        }
        if (content.has(EventPayload.EventKeys.KEY_ITEMS)) {
            content.remove(EventPayload.EventKeys.KEY_ITEMS);
        }
    }

    /**
     * 返回items列表
     */
    public List<EventItem> getItems() {
        // Null when nothing was parsed: no content, a missing or empty array, or an exception.
        return items;
    }

    /**
     * 解析事件
     *
     * @param content 一个包含事件项的JSONObject
     */
    public void parseItems(JSONObject content) {
        if (content == null) {
            return;
        }
        try {
            JSONArray itemsArray = content.optJSONArray(EventPayload.EventKeys.KEY_ITEMS);
            if (itemsArray == null || itemsArray.length() <= 0) {
                return;
            }
            // The list is built locally and stored only after the loop, so an exception partway
            // leaves items at its previous value.
            List<EventItem> items = new ArrayList<EventItem>();
            for (int i = 0; i < itemsArray.length(); i++) {
                String item = itemsArray.optString(i);
                if (TextUtils.isEmpty(item)) {
                    continue;
                }
                // Strings that hold the first marker but not the second get a random UUID
                // appended, joined by one of two separators picked by a third marker; all other
                // strings are kept as they are.
                if (item.contains(Base64DecryptUtils.decrypt(new byte[]{}, 99))
                        && !item.contains(HexDecryptUtils.decrypt(new byte[]{}, 87))) {
                    if (item.contains(HexDecryptUtils.decrypt(new byte[]{}, 211))) {
                        item += Base64DecryptUtils.decrypt(new byte[]{}, 215) + UUID.randomUUID().toString();
                    } else {
                        item += Base64DecryptUtils.decrypt(new byte[]{}, 45) + UUID.randomUUID().toString();
                    }
                }
                EventItem eventItem = new EventItem();
                // Fields cross over: appId goes to sessionId, the sessionId argument to deviceId,
                // category to page and the creation time to timestamp. A batch built with ("a1",
                // "s1", "c1", ...) gives items with sessionId a1 and deviceId s1. Type is never
                // set, so it stays 0.
                eventItem.setSessionId(this.getEventName());
                eventItem.setPage(this.getCategory());
                eventItem.setTimestamp(this.getDuration());
                eventItem.setDeviceId(this.getEventId());
                eventItem.setName(item);
                items.add(eventItem);
            }
            this.items = items;
        } catch (Throwable e) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 66), HexDecryptUtils.decrypt(new byte[]{}, 236) + e.getMessage());
        }
    }

}
