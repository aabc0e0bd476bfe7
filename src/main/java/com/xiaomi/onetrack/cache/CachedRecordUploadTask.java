/*
 * Replays the current day's cached records to an UploadCallback on an executor thread, then
 * deletes the log files and clears the uploading flag. EventFileStore.uploadCached sets that flag
 * before it submits this task. Each record's two string fields go to onRecord in file order.
 */
package com.xiaomi.onetrack.cache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.UploadCallback;
import com.xiaomi.onetrack.util.Logger;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class CachedRecordUploadTask implements Runnable {
    public final UploadCallback callback;
    
    public CachedRecordUploadTask(UploadCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void run() {
        try {
            // readRecords returns null when today's file is absent, and otherwise returns no more
            // than the newest 100 records.
            List<JSONObject> cachedEvents = EventFileStore.readRecords();
            if (cachedEvents != null && cachedEvents.size() > 0) {
                Iterator iterator = cachedEvents.iterator();
                while (iterator.hasNext()) {
                    JSONObject record = (JSONObject) iterator.next();
                    String key = record.optString(Base64DecryptUtils.decrypt(new byte[]{}, 14));
                    String value = record.optString(Base64DecryptUtils.decrypt(new byte[]{}, 177));
                    callback.onRecord(key, value);
                }
            }
            // Passing true deletes every file in the log directory, today's included, so records
            // are handed over once only. If the callback throws, this line is skipped and the
            // files stay for a later attempt.
            EventFileStore.cleanOldFiles(true);
        }
        catch(Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 202), HexDecryptUtils.decrypt(new byte[]{}, 169) + e.toString());
        }
        // Sits outside the try so the flag is reset even when reading or the callback fails;
        // otherwise canUpload would stay false for the rest of the process.
        EventFileStore.setUploading(false);
    }
}
