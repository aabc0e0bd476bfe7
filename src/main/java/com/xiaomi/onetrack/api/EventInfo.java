/*
 * Carries one tracked event's fields. They are set once in the constructor and read through
 * getters, so an instance can't change after it is made.
 */
package com.xiaomi.onetrack.api;

/** One event as the app tracks it: its name, account, time, app id and channel. */
public class EventInfo {
    private final String eventName;
    private final String accountId;
    private final String accountName;
    /**
     * The event's time as the caller gives it; nothing here sets or checks it.
     */
    private final long timestamp;
    private final String appId;
    private final String channel;

    public EventInfo(String eventName, String accountId, String accountName, long timestamp, String appId, String channel) {
        this.eventName = eventName;
        this.accountId = accountId;
        this.accountName = accountName;
        this.timestamp = timestamp;
        this.appId = appId;
        this.channel = channel;
    }

    public String getEventName() {
        return eventName;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }
}
