/*
 * Deletes stored events older than the cutoff from the database behind EventCache's helper, then
 * sets TrackConfig from the remaining count. It holds the helper's monitor for the whole run, so
 * other code synchronizing on that helper cannot interleave with it. The query only decides
 * whether the delete runs, and both use the same where clause and time argument.
 */
package com.xiaomi.onetrack.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.TrackConfig;
import com.xiaomi.onetrack.util.Logger;

import java.util.Calendar;

public class OldEventCleanupTask implements Runnable {
    public final EventCache store;
    
    public OldEventCleanupTask(EventCache store) {
        this.store = store;
    }
    
    @Override
    public void run() {
        synchronized (EventCache.getDbHelper(store)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase sqliteStore = EventCache.getDbHelper(store).getWritableDatabase();
                // midnight seven days ago; older events are deleted
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Calendar field 6 is DAY_OF_YEAR and fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE
                // and SECOND. Run on day 100 at 15:40, the cutoff becomes day 93 at 00:00:00. The
                // default lenient Calendar rolls a day of zero or below back into the previous
                // year.
                calendar.set(6, calendar.get(6) - 7);
                calendar.set(11, 0);
                calendar.set(12, 0);
                calendar.set(13, 0);
                // Milliseconds are not cleared, so the cutoff keeps the current millisecond
                // offset.
                long time = calendar.getTimeInMillis();
                String where = Base64DecryptUtils.decrypt(new byte[]{}, 61);
                String[] selectionArgs = new String[]{Long.toString(time)};
                String table = HexDecryptUtils.decrypt(new byte[]{}, 216);
                cursor = sqliteStore.query(table, new String[0], where, selectionArgs, null, null, HexDecryptUtils.decrypt(new byte[]{}, 106));
                // With no matching rows, the delete and its log line are skipped.
                if (cursor.getCount() != 0) {
                    String table2 = HexDecryptUtils.decrypt(new byte[]{}, 90);
                    int deleted = sqliteStore.delete(table2, where, selectionArgs);
                    String tag2 = HexDecryptUtils.decrypt(new byte[]{}, 239);
                    String msg2 = HexDecryptUtils.decrypt(new byte[]{}, 74) + deleted;
                    Logger.debug(tag2, msg2);
                }
                // The count comes from EventCache.getInstance(), not from the store field.
                long count = EventCache.getInstance().getCount();
                // Enabled is true exactly when no events remain.
                TrackConfig.setEnabled(count == 0L);
                String tag = Base64DecryptUtils.decrypt(new byte[] {109, 117, 121, 74, 53, 53, 80, 101, 118, 57, 71, 119, 49, 55, 76, 65, 10}, 223);
                String msg = HexDecryptUtils.decrypt(new byte[]{}, 142) + count;
                Logger.debug(tag, msg);
            } catch (Exception e) {
                // A failure is only logged as a warning; if it happens before this point,
                // TrackConfig is left unchanged.
                Logger.warn(Base64DecryptUtils.decrypt(new byte[]{}, 191), HexDecryptUtils.decrypt(new byte[]{}, 4) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
