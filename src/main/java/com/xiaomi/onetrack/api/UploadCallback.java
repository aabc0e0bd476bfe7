package com.xiaomi.onetrack.api;

/** Handed each record of the event file log when it is replayed for upload. */
public interface UploadCallback {
    void onRecord(String key, String value);
}
