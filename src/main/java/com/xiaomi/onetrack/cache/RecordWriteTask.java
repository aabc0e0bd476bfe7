package com.xiaomi.onetrack.cache;

/** Writes one record to the event file log off the main thread. */
public class RecordWriteTask implements Runnable {
    private final String key;
    private final String value;

    public RecordWriteTask(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        EventFileStore.log(key, value);
    }
}
