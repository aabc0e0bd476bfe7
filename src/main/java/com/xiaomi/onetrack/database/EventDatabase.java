/*
 * Keeps event items in a local SQLite table through one lazily created instance. Most data methods
 * (insertItem, queryEvents, clearExpired, deleteByIds and markUploaded) synchronize on the
 * DatabaseHelper, so they run one at a time. Items enter through insert, leave in batches of up to
 * 100 from queryEvents, which filters rows with shouldRetry, and are removed by deleteByIds or
 * clearExpired; markUploaded updates rows inside one transaction. Building the instance posts an
 * ExpiredRecordTask to the BackgroundExecutor, and notifyCallback posts a CallbackTask the same
 * way. Every table name, column name and SQL fragment is produced at run time by the decrypt
 * utilities.
 */
package com.xiaomi.onetrack.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.RetryConfig;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.event2.EventPayload;
import com.xiaomi.onetrack.database.executor.BackgroundExecutor;
import com.xiaomi.onetrack.database.event.EventItem;
import com.xiaomi.onetrack.upload.CacheBatch;
import com.xiaomi.onetrack.util.LogUtil;

import java.util.ArrayList;

/**
 * 事件数据库操作类
 * -------------------------------------------
 * event db access:
 *      1. insert
 *      2. deleteById
 *      3. markUploaded
 *      4. query
 * other utils:
 *      1. getRowCount 获取当前缓存数据条数
 *      2. clearAll 清空所有信息
 *      3. clearExpired 清空所有达到重试次数信息
 */
public class EventDatabase {

    private static final String TAG = null;
    private static final String TABLE_NAME = null;
    // 限制单次出库最大数量
    private static final int BATCH_SIZE = 100;

    private static final int MAX_DAYS = 7;
    private static final int MAX_DB_SIZE = 200 * 1024; // 204800

    /**
     * Retry ceiling: shouldRetry rejects any row whose retry count is 4 or more, and clearExpired
     * passes this value as its only where argument.
     */
    private static final int MAX_LEVEL = 4;

    /**
     * Evaluates in int arithmetic as 3000 / 10 = 300.
     */
    private static final int CLEAN_INTERVAL = 1000 * 3 / 10;

    /**
     * Set only inside init, under the class lock.
     */
    private static EventDatabase instance;
    /**
     * Owns the SQLite connection and is also the monitor the data methods lock on, so inserts,
     * queries, deletes and updates never interleave.
     */
    private final DatabaseHelper helper;

    /**
     * Takes its context from AppContext, not from the context passed to init, and queues the
     * expired-record task as soon as the helper exists.
     */
    private EventDatabase() {
        Context context = AppContext.getContext();
        helper = new DatabaseHelper(context);
        scheduleInit();
    }

    /**
     * Returns the new row id, or -1 when the item is invalid or the insert fails.
     */
    public static long insert(EventDatabase db, EventItem item) {
        return db.insertItem(item);
    }

    /**
     * 清空数据库
     */
    private void clearAll() {
        // Deletes every row, because the where clause is null. Any exception is printed and
        // swallowed. queryEvents calls this while it already holds the helper lock.
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.delete(Base64DecryptUtils.decrypt(new byte[]{}, 150), null, null);
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 170), Base64DecryptUtils.decrypt(new byte[]{}, 49));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询数据
     * @return 查询结果
     */
    public CacheBatch queryEvents() {
        // Reads all rows in the order given by the decrypted order-by argument and builds a
        // CacheBatch; returns null when the query throws.
        synchronized (helper) {
            Cursor cursor = null;
            try {
                cursor = helper.getReadableDatabase().query(Base64DecryptUtils.decrypt(new byte[]{}, 64), null, null, null, null, null, HexDecryptUtils.decrypt(new byte[]{}, 196));
                // Column indexes are resolved once before the loop, so each row only needs
                // positional reads.
                int typeColumn = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 57));
                int codeColumn = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 157));
                int timeColumn = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 60));
                int gzipColumn = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 95));
                int timeColumn2 = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 197));
                int nameColumn = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 249));
                int columnIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 114));
                ArrayList<EventItem> eventItems = new ArrayList<>();
                int count = 0;
                long currentTime = System.currentTimeMillis();
                long eventTime;
                // Rows that fail shouldRetry are skipped and not counted, so the batch can come
                // from far more than 100 scanned rows.
                while (cursor.moveToNext()) {
                    int retryCount = cursor.getInt(columnIndex);
                    eventTime = cursor.getLong(timeColumn2);
                    if (shouldRetry(currentTime, eventTime, retryCount)) {
                        int type = cursor.getInt(typeColumn);
                        String content = cursor.getString(nameColumn);
                        EventItem item = new EventItem();
                        item.setName(content);
                        item.setType(type);
                        item.setTimestamp(eventTime);
                        item.setRetryCount(retryCount);
                        eventItems.add(item);
                        count++;
                        // For example, with 250 eligible rows the loop stops at the 100th, and the
                        // cursor is left before the remaining 150.
                        if (count >= 100) break;
                    }
                }

                // isEnd turns false only when items were collected and the cursor has not passed
                // the last row. If the 100th item is also the final row, isEnd is still false,
                // because the break comes before moveToNext can run off the end.
                boolean isEnd = true;
                if (eventItems.size() > 0) {
                    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 31), Base64DecryptUtils.decrypt(new byte[]{}, 66) + eventItems.size());
                    if (!cursor.isAfterLast()) {
                        isEnd = false;
                    } else {
                        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 145), HexDecryptUtils.decrypt(new byte[]{}, 193));
                    }
                }
                return new CacheBatch(count, eventItems, isEnd);
            } catch (SQLiteBlobTooBigException e) {
                LogUtil.error(HexDecryptUtils.decrypt(new byte[]{}, 237), HexDecryptUtils.decrypt(new byte[]{}, 166), e);
                clearAll();
            } catch (Exception e) {
                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 250), "", e);
            } finally {
                // The cursor is closed on every path, including the early return inside the try
                // block.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Reached only after an exception, so callers must handle a null batch.
        return null;
    }

    /**
     * Public and not guarded, so each call queues another ExpiredRecordTask.
     */
    public void scheduleInit() {
        BackgroundExecutor.post(new ExpiredRecordTask(this));
    }

    /**
     * 清空所有包括重试次数过多的cache
     */
    public void clearExpired() {
        // Queries first with the same where clause and args as the delete, and deletes only when
        // that query finds rows.
        Cursor cursor = null;
        synchronized (helper) {
            try {
                SQLiteDatabase db = helper.getWritableDatabase();
                String where = HexDecryptUtils.decrypt(new byte[]{}, 201);
                // Long.toString(4) yields the single bind argument "4".
                String[] whereArgs = new String[]{Long.toString(MAX_LEVEL)};
                cursor = db.query(Base64DecryptUtils.decrypt(new byte[]{}, 222), new String[]{}, where, whereArgs, null, null, HexDecryptUtils.decrypt(new byte[]{}, 165));
                if (cursor.getCount() != 0) {
                    int rows = db.delete(Base64DecryptUtils.decrypt(new byte[]{}, 44), where, whereArgs);
                    LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 30), HexDecryptUtils.decrypt(new byte[]{}, 74) + rows);
                }
                // Guarded because getRowCount runs a separate count query.
                if (LogUtil.debugEnabled)
                    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 174), Base64DecryptUtils.decrypt(new byte[]{}, 87) + getRowCount());
            } catch (Exception e) {
                LogUtil.info(Base64DecryptUtils.decrypt(new byte[]{}, 190), Base64DecryptUtils.decrypt(new byte[]{}, 25) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Not synchronized on the helper; it runs a count query on the readable database and can
     * throw, since there is no catch here.
     */
    public long getRowCount() {
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), Base64DecryptUtils.decrypt(new byte[]{}, 173));
    }

    public static DatabaseHelper getHelper(EventDatabase db) {
        return db.helper;
    }

    /**
     * Lazily builds the instance with the AppContext context on first use.
     */
    public static EventDatabase getInstance() {
        if (instance == null) init(AppContext.getContext());
        return instance;
    }

    /**
     * Double-checked locking ensures only one instance is built when threads race. The context
     * argument itself is not read; the constructor fetches AppContext.getContext().
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (EventDatabase.class) {
                if (instance == null) {
                    instance = new EventDatabase();
                }
            }
        }
    }

    /**
     * Posting is wrapped so a failure to queue the CallbackTask is logged and never reaches the
     * caller.
     */
    public void notifyCallback(EventPayload input) {
        try {
            BackgroundExecutor.post(new CallbackTask(this, input));
        } catch (Throwable th) {
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 230), Base64DecryptUtils.decrypt(new byte[]{}, 30) + th.getMessage());
        }
    }

    /**
     * An invalid item returns -1 before the database is opened. Otherwise five values are written,
     * and SQLiteDatabase.insert gives the new row id, or -1 on error. Any Throwable is logged and
     * also yields -1.
     */
    private long insertItem(EventItem item) {
        synchronized (helper) {
            try {
                if (!item.isValid()) {
                    LogUtil.warn(HexDecryptUtils.decrypt(new byte[]{}, 182),
                            Base64DecryptUtils.decrypt(new byte[]{}, 177) + item.getEventName());
                    return -1;
                }
                SQLiteDatabase db = helper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 120), item.getAppId());
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 0), item.getPackageName());
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 211), item.getEventName());
                values.put(HexDecryptUtils.decrypt(new byte[]{}, 204), item.getTimestamp());
                values.put(HexDecryptUtils.decrypt(new byte[]{}, 227), item.getContent());
                long result = db.insert(HexDecryptUtils.decrypt(new byte[]{},
                        68), null, values);
                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 105), Base64DecryptUtils.decrypt(new byte[]{}, 26) + result);
                if (LogUtil.debugEnabled) {
                    LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 63), Base64DecryptUtils.decrypt(new byte[]{}, 24) + getRowCount());
                }
                return result;
            } catch (Throwable e) {
                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 239), HexDecryptUtils.decrypt(new byte[]{}, 218) + e.getMessage());
                return -1;
            }
        }
    }

    /**
     * 根据主键ID列表清空
     * @param successIds 成功列表
     * @return 删除条数
     */
    public int deleteByIds(ArrayList<Integer> successIds) {
        // Returns 0 for a null or empty list, or when the delete throws; otherwise returns the
        // number of rows removed.
        synchronized (helper) {
            if (successIds == null || successIds.size() == 0) {
                return 0;
            }
            try {
                SQLiteDatabase db = helper.getWritableDatabase();
                // Capacity is only a hint based on the first id's length. For example, ids [12,
                // 345, 6] give 16 + (2 + 1) * 3 = 25 chars, and the builder grows if needed.
                StringBuilder sb = new StringBuilder(16 + (Long.toString(successIds.get(0)).length() + 1) * successIds.size());
                sb.append(HexDecryptUtils.decrypt(new byte[]{}, 32)).append(HexDecryptUtils.decrypt(new byte[]{}, 225)).append(successIds.get(0));
                // The first id is appended before the loop, so the separator goes only between
                // ids.
                for (int i = 1, len = successIds.size(); i < len; i++) {
                    sb.append(HexDecryptUtils.decrypt(new byte[]{}, 227)).append(successIds.get(i));
                }
                sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 220));
                String table = HexDecryptUtils.decrypt(new byte[]{}, 112);
                // The ids are concatenated into the where clause with no bind arguments; they are
                // Integers, so only digits and signs go in.
                int ret = db.delete(table, sb.toString(), null);
                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 183), Base64DecryptUtils.decrypt(new byte[]{}, 187) + ret);
                if (LogUtil.debugEnabled) {
                    LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 65), HexDecryptUtils.decrypt(new byte[]{}, 102) + getRowCount());
                }
                return ret;
            } catch (Exception e) {
                LogUtil.error(Base64DecryptUtils.decrypt(new byte[]{}, 141), HexDecryptUtils.decrypt(new byte[]{}, 228) + e);
                return 0;
            }
        }
    }

    /**
     * 更新rowIds对应的数据状态。
     * 使用事务更新，加锁防止并发访问
     *
     * @param rowIds 确认无误的数据
     */
    public void markUploaded(ArrayList<Integer> rowIds) {
        // Returns at once for a null or empty list. All updates share one transaction: if any
        // statement throws, setTransactionSuccessful is skipped and endTransaction rolls every
        // update back.
        synchronized (helper) {
            try {
                if (rowIds == null || rowIds.size() <= 0) return;
                HexDecryptUtils.decrypt(new byte[]{}, 211);
                SQLiteDatabase db = null;
                try {
                    db = helper.getWritableDatabase();
                    db.beginTransaction();
                    for (int id : rowIds) {
                        // The id is put into the statement by formatting, not by binding.
                        String update = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 13), HexDecryptUtils.decrypt(new byte[]{}, 66), HexDecryptUtils.decrypt(new byte[]{}, 16), HexDecryptUtils.decrypt(new byte[]{}, 142), HexDecryptUtils.decrypt(new byte[]{}, 42), id);
                        db.execSQL(update);
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    LogUtil.error(Base64DecryptUtils.decrypt(new byte[]{}, 188), HexDecryptUtils.decrypt(new byte[]{}, 241) + e.getMessage());
                } finally {
                    if (db != null) {
                        try {
                            db.endTransaction();
                            // Closes the helper's database after each call; the next
                            // getWritableDatabase or getReadableDatabase call on the helper
                            // reopens it.
                            db.close();
                        } catch (Exception e) {
                            LogUtil.error(Base64DecryptUtils.decrypt(new byte[]{}, 46), HexDecryptUtils.decrypt(new byte[]{}, 12) + e.getMessage());
                        }
                    }
                }
            } catch (Throwable e) {
                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 182), HexDecryptUtils.decrypt(new byte[]{}, 98) + e.getMessage());
            }
        }
    }

    /**
     * Count 0 or below is always eligible, and 4 or above never is. Otherwise the gap between now
     * and the event time must reach the interval for the previous level. For example, count 2 uses
     * RetryConfig.getInterval(1). Math.abs treats a future timestamp the same as a past one.
     */
    public boolean shouldRetry(long currentTime, long eventTime, int retryCount) {
        if (retryCount <= 0) return true;
        if (retryCount >= MAX_LEVEL) return false;
        return Math.abs(currentTime-eventTime) >= RetryConfig.getInterval(retryCount - 1);
    }

    /**
     * onUpgrade does nothing, so raising DATABASE_VERSION alone leaves an existing table
     * unchanged.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {

        private static final String DATABASE_NAME = null;
        private static final int DATABASE_VERSION = 1;

        public static final String COLUMN_ID = null;
        public static final String COLUMN_CONTENT = null;
        public static final String COLUMN_PRIORITY = null;
        public static final String COLUMN_TIMESTAMP = null;
        public static final String COLUMN_EXTRA = null;
        public static final String COLUMN_TYPE = null;
        public static final String COLUMN_NAME = null;
        public static final String COLUMN_VALUE = null;
        public static final String COLUMN_STATUS = null;

        public DatabaseHelper(Context context) {
            // The database file name is decrypted at run time; the null factory selects the
            // default cursor factory.
            super(context, Base64DecryptUtils.decrypt(new byte[]{}, 116), null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // SQLiteOpenHelper runs this single statement only when the database file is first
            // created.
            db.execSQL(HexDecryptUtils.decrypt(new byte[]{}, 248));
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        }
    }
}
