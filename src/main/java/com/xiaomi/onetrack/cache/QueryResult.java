package com.xiaomi.onetrack.cache;

import org.json.JSONArray;

import java.util.ArrayList;

/** A batch of cached events for upload: the events, how many, their row ids, and whether it is the last batch. */
public class QueryResult {
    public final JSONArray events;
    public final int count;
    public final ArrayList<Long> ids;
    public final boolean isLastBatch;

    public QueryResult(JSONArray events, int count, ArrayList<Long> ids, boolean isLastBatch) {
        this.events = events;
        this.count = count;
        this.ids = ids;
        this.isLastBatch = isLastBatch;
    }
}
