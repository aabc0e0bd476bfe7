/*
 * Looks up one cached record by rowId and turns it into a CacheRecord; call simply delegates to
 * queryRecord. queryRecord opens the writable database through ConfigManager2, reads the event
 * name, extras, data and creation time of the first matching row, and derives the expiry from the
 * extras. Every exit path closes the cursor. An Exception during the query is logged and gives a
 * null result, and so does a missing row.
 */
package com.xiaomi.onetrack.config;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import java.util.concurrent.Callable;

import org.json.JSONObject;

public class RecordQuery implements Callable {
    public final String rowId;
    public final ConfigManager2 dbHelper;

    public RecordQuery(ConfigManager2 dbHelper, String rowId) {
        this.dbHelper = dbHelper;
        this.rowId = rowId;
    }

    @Override
    public Object call() throws Exception {
        return queryRecord();
    }

    public CacheRecord queryRecord() throws Exception {
        Cursor cursor = null;
        CacheRecord record = null;
        Exception error = null;
        try {
            try {
                String whereClause = HexDecryptUtils.decrypt(new byte[] {}, 4);
                // get writable database
                SQLiteDatabase db = ConfigManager2.getDbHelper(dbHelper).getWritableDatabase();

                // query with where condition
                cursor = db.query(Base64DecryptUtils.decrypt(new byte[] {}, 15),
                        null, whereClause, new String[] { rowId }, null, null, null);
                // Column indexes are looked up by name once, before any row is read; a column that
                // is not there gives -1.
                int eventNameColumn = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[] {}, 74));
                int extrasColumn = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[] {}, 20));
                int dataColumn = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[] {}, 115));
                int createTimeColumn = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[] {}, 128));
                // only the first matching row is read
                if (cursor.moveToNext()) {
                    record = new CacheRecord();
                    record.eventName = cursor.getString(eventNameColumn);
                    // if extras is not empty
                    String extrasString = cursor.getString(extrasColumn);
                    // Null or empty extras leave record.extras null, and that null is what
                    // parsePercent then receives.
                    if (!TextUtils.isEmpty(extrasString)) {
                        record.extras = new JSONObject(extrasString);
                    }

                    record.expireTime = ConfigManager2.parsePercent(record.extras);
                    // data
                    record.data = cursor.getString(dataColumn);
                    // createTime
                    record.createTime = cursor.getLong(createTimeColumn);
                }
            } catch (Exception e) {
                // Catching here keeps the cursor open for the close below, and error marks the
                // query as failed so the method returns null rather than a half-filled record.
                error = e;
                Logger.log(Base64DecryptUtils.decrypt(new byte[] {}, 165), e.getMessage());
            }
        } catch (Throwable t) {
            // Only Throwables that are not Exceptions, such as Errors, get past the inner catch;
            // the cursor is closed before rethrowing.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    Logger.log(HexDecryptUtils.decrypt(new byte[] {}, 3),
                            HexDecryptUtils.decrypt(new byte[] {}, 134));
                }
            }
            throw t;
        }

        // A failed query returns null even if a row had been partly read.
        if (error != null) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    Logger.log(Base64DecryptUtils.decrypt(new byte[] {}, 205),
                            HexDecryptUtils.decrypt(new byte[] {}, 34));
                }
            }
            return null;
        }

        // No matching row leaves record null; the cursor is still closed before returning null.
        if (record == null) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    Logger.log(Base64DecryptUtils.decrypt(new byte[] {}, 181),
                            HexDecryptUtils.decrypt(new byte[] {}, 250));
                }
            }
            return null;
        }

        // On success a failure to close is only logged, so it never replaces the returned record.
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception ex) {
                Logger.log(HexDecryptUtils.decrypt(new byte[] {}, 250),
                        Base64DecryptUtils.decrypt(new byte[] {}, 107));
            }
        }
        return record;
    }
}
