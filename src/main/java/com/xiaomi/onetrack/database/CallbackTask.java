package com.xiaomi.onetrack.database;

import com.xiaomi.onetrack.database.event.EventBatch;
import com.xiaomi.onetrack.database.event.EventItem;
import com.xiaomi.onetrack.event2.EventPayload;

/** Puts the items of a tracked event batch into the event database, off the main thread. */
public class CallbackTask implements Runnable {
    private final EventDatabase database;
    private final EventPayload event;

    public CallbackTask(EventDatabase database, EventPayload event) {
        this.database = database;
        this.event = event;
    }

    @Override
    public void run() {
        if (event instanceof EventBatch) {
            for (EventItem item : ((EventBatch) event).getItems()) {
                EventDatabase.insert(database, item);
            }
        }
    }
}
