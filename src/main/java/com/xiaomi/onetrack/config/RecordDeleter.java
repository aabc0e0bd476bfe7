/*
 * Deletes, on whichever thread runs it, the database row whose id matches rowId, using the
 * writable database of the given ConfigManager2 helper.
 */
package com.xiaomi.onetrack.config;

import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class RecordDeleter implements Runnable {
    public final String rowId;
    public final ConfigManager2 dbHelper;

    public RecordDeleter(ConfigManager2 dbHelper, String rowId) {
        this.dbHelper = dbHelper;
        this.rowId = rowId;
    }

    @Override
    public void run() {
        try {
            // get writable database
            SQLiteDatabase db = ConfigManager2.getDbHelper(dbHelper).getWritableDatabase();
            String whereClause = HexDecryptUtils.decrypt(new byte[] {}, 209);
            db.delete(HexDecryptUtils.decrypt(new byte[] {}, 215), whereClause, new String[] { rowId });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
