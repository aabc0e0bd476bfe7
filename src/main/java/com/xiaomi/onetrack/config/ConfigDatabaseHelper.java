/*
 * Opens a SQLite database whose name, creation statement and log text all come from the decrypt
 * utilities at runtime. The framework calls onCreate when the database file does not exist yet,
 * and it runs a single statement. The schema version stays at 1, so the empty onUpgrade has
 * nothing to migrate.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class ConfigDatabaseHelper extends SQLiteOpenHelper {
    public static final String columnA = null;
    public static final String columnB = null;
    public static final String columnC = null;
    public static final String columnD = null;
    public static final String columnE = null;
    public static final String columnF = null;
    public static final String columnG = null;
    public static final String columnH = null;
    private static final String TAG = null;
    private static final int DB_VERSION = 1;

    /**
     * Passes the literal 1 as the version instead of DB_VERSION, though both hold the same value.
     * The null factory gives the framework's default cursors.
     */
    public ConfigDatabaseHelper(Context context) {
        super(context, Base64DecryptUtils.decrypt(new byte[]{15, 25, -37, -1, -92, 95, -82, 66, 56, 0, -76, 104, -68, -97, -109, 40, -89, 103}, 139), null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // This is the only schema step. If it throws, the framework does not complete creation,
        // and it tries again the next time the database is opened.
        sqLiteDatabase.execSQL(HexDecryptUtils.decrypt(new byte[]{-29, -80, 100, -18, 127, -82, -74, 56, 17, -106, -50, 58, 15, -109, 38, 64, 62, -65, -125}, 193));
        Log.d(HexDecryptUtils.decrypt(new byte[]{-29, -80, 100, -18, 127, -82, -74, 56, 17, -106, -50, 58, 15, -109, 38, 64, 62, -65, -125}, 193), HexDecryptUtils.decrypt(new byte[]{49, 84, 23, -94, 113, 99, 59, -108, -77, -87, -6, -63}, 249));
    }

    /**
     * Left empty because only version 1 exists. Raising the version without adding code here would
     * keep the old schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
