package com.xiaomi.onetrack.upload;

import com.xiaomi.onetrack.database.event.EventItem;

import java.util.ArrayList;

/** A batch of queued events for upload: how many, the events, and whether it is the last batch. */
public class CacheBatch {
    public final int count;
    public final ArrayList<EventItem> events;
    public final boolean isLastBatch;

    public CacheBatch(int count, ArrayList<EventItem> events, boolean isLastBatch) {
        this.count = count;
        this.events = events;
        this.isLastBatch = isLastBatch;
    }
}
