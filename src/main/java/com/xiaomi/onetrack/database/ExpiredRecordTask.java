/*
 * Deletes event rows older than midnight seven calendar days back, as a Runnable to be handed to
 * an executor. run locks the object returned by EventDatabase.getHelper and opens its writable
 * database. It counts matching rows with a query and deletes only when that count is non-zero,
 * passing the same where clause and argument to both calls. Failures are logged rather than
 * thrown, and the cursor is closed on every path.
 */
package com.xiaomi.onetrack.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import java.util.Calendar;

/**
 * 删除过期记录的task
 */
public class ExpiredRecordTask implements Runnable {
    /**
     * Set once by the constructor; both the lock and the database come from
     * EventDatabase.getHelper called on it.
     */
    public final EventDatabase helper;

    public ExpiredRecordTask(EventDatabase helper) {
        this.helper = helper;
    }

    /**
     * 删除埋点表中7天前的数据
     */
    @Override
    public void run() {
        synchronized (EventDatabase.getHelper(helper)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = EventDatabase.getHelper(helper).getWritableDatabase();
                Calendar expireCal = Calendar.getInstance();
                expireCal.setTimeInMillis(System.currentTimeMillis());
                // Calendar is lenient by default, so going below day 1 rolls into the previous
                // year; from day 100 at 15:30 this gives day 93, and the next three lines move it
                // to 00:00:00.
                expireCal.set(Calendar.DAY_OF_YEAR, expireCal.get(Calendar.DAY_OF_YEAR) - 7);
                expireCal.set(Calendar.HOUR_OF_DAY, 0);
                expireCal.set(Calendar.MINUTE, 0);
                expireCal.set(Calendar.SECOND, 0);
                long expiredTime = expireCal.getTimeInMillis();
                String where = Base64DecryptUtils.decrypt(new byte[]{}, 13);
                String[] args = {Long.toString(expiredTime)};
                cursor = db.query(HexDecryptUtils.decrypt(new byte[]{}, 67),
                        new String[]{},
                        where,
                        args,
                        null,
                        null,
                        Base64DecryptUtils.decrypt(new byte[]{}, 244));
                if (cursor.getCount() != 0) {
                    int i = db.delete(HexDecryptUtils.decrypt(new byte[]{}, 51), where, args);
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 56), Base64DecryptUtils.decrypt(new byte[]{}, 252) + i);
                }

                // The row count is fetched only when debug logging is on.
                if (Logger.debugEnabled) {
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 106), HexDecryptUtils.decrypt(new byte[]{}, 38) + helper.getRowCount());
                }
            } catch (Exception e) {
                Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 55), HexDecryptUtils.decrypt(new byte[]{}, 150) + e);
            } finally {
                //Cursor使用完毕，需要关闭
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
