/*
 * Holds one tracked event: its name, fields copied from its batch, a delivery type and a retry
 * count, each behind a plain getter and setter. isValid is the only method with logic, and it
 * checks three of the string fields.
 */
package com.xiaomi.onetrack.database.event;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

public class EventItem {

    private static final String TAG = null;

    /**
     * Values for type; a new item has type 0, TYPE_NORMAL, until setType is called.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_REALTIME = 1;
    public static final int TYPE_URGENT = 2;

    private long timestamp;
    private String name;
    private int type;
    // 采集上报的重试次数
    private int retryCount = 0;
    /**
     * These start empty rather than null, so isValid fails until both sessionId and deviceId are
     * set; name starts null, which TextUtils.isEmpty also treats as empty.
     */
    private String sessionId = "";
    private String deviceId = "";
    private String page = "";

    /**
     * Returns the same field as getName.
     */
    public String getEventName() {
        return name;
    }

    /** The app that sent it, which its batch keeps as the session. */
    public String getAppId() {
        return sessionId;
    }

    public String getPackageName() {
        return com.xiaomi.onetrack.event2.AppContext.getPackageName();
    }

    /** What it carries: its page. */
    public String getContent() {
        return page;
    }

    public String getPage() {
        return page;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isValid() {
        try {
            // page, type, timestamp and retryCount are not checked, so an item with an empty page
            // still counts as valid.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(deviceId)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 104), HexDecryptUtils.decrypt(new byte[]{}, 228) + e.getMessage());
        }
        return false;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSessionId(String session) {
        this.sessionId = session;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
