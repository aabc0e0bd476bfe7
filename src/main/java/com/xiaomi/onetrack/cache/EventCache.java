/*
 * Stores event payloads in a local SQLite table as AES-encrypted JSON blobs and returns them in
 * size-limited batches. A lazily created singleton owns one DbHelper, and insert and deleteByIds
 * both lock on that helper so writes and deletes cannot interleave. Callers queue payloads with
 * add, which posts a task to AsyncExecutor, while saveEvent is the static path into the private
 * insert. loadEvents decrypts and parses rows into a QueryResult whose ids can later be handed to
 * deleteByIds. A successful insert sets the TrackConfig flag false, and a delete sets it true only
 * when the table ends up empty.
 */
package com.xiaomi.onetrack.cache;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.TrackConfig;
import com.xiaomi.onetrack.config2.AesUtils;
import com.xiaomi.onetrack.config2.Codec;
import com.xiaomi.onetrack.config2.DigestUtils;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.event2.EventPayload;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.SettingsStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventCache
{
	private static final boolean DEBUG = false;

	/**
	 * Limit in bytes on the encrypted payload; insert drops anything larger instead of writing it.
	 */
	private static final int MAX_BLOB_BYTES = 204800;
	/**
	 * Limit in characters of decrypted JSON per batch; loadEvents stops reading rows once its
	 * running total reaches this.
	 */
	private static final int MAX_BATCH_CHARS = 307200;
	private static final int MAX_ENTRIES = 300;
	private static final int RETENTION_DAYS = 7;

	/**
	 * Built once under the class lock in init; getInstance triggers init on first use.
	 */
	private static EventCache sInstance;
	private static BroadcastReceiver sReceiver = new CacheReceiver();  //系统广播监听

	private static final String LOG_TAG = HexDecryptUtils.decrypt(new byte[]{}, 237);

	private static final String TABLE_NAME = HexDecryptUtils.decrypt(new byte[]{}, 1);

	private DbHelper mDbHelper;

	/**
	 * Private so instances only come from init; each construction also posts the old-event cleanup
	 * task.
	 */
	private EventCache() {
		mDbHelper = new DbHelper(AppContext.getContext());
		
		registerCallback();
	}

	public static DbHelper getDbHelper(EventCache paramEventCache)
	{
		return paramEventCache.mDbHelper;
	}

	/**
	 * Called on every init call, not only the first, so each call registers sReceiver again with
	 * the given context.
	 */
	private static void registerReceiver(Context context)  //注册系统广播监听
	{
		IntentFilter _filter = new IntentFilter();
		_filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 9));
		_filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 245));
		context.registerReceiver(sReceiver, _filter);
	}

	/**
	 * Deletes every row, since no where clause is given; failures are only printed, so callers
	 * never see them.
	 */
	private void clearAll() {  //清除所有缓存事件
		try {
			mDbHelper.getWritableDatabase().delete(Base64DecryptUtils.decrypt(new byte[]{}, 97), null, null);
			Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 32), HexDecryptUtils.decrypt(new byte[]{}, 218));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public long getCount() {  //从数据库查询事件个数
		return DatabaseUtils.queryNumEntries(mDbHelper.getReadableDatabase(), HexDecryptUtils.decrypt(new byte[]{}, 177));
	}

	public static void saveEvent(EventCache eventCache, EventPayload eventPayload)
	{
		eventCache.insert(eventPayload);
	}

	/**
	 * The unlocked null check keeps later calls cheap; init repeats it under the class lock, so at
	 * most one instance is ever built.
	 */
	public static EventCache getInstance() {  //创建
		if (sInstance == null) {
			init(AppContext.getAppContext());
		}

		return sInstance;
	}

	/**
	 * Runs under the same lock as deleteByIds; an invalid payload or an encrypted blob over
	 * MAX_BLOB_BYTES is logged and dropped without touching the table.
	 */
	private void insert(EventPayload paramMessageEntry)  //加入到缓存
	{
		synchronized (this.mDbHelper) {
			if (!paramMessageEntry.isValid()) {
				Logger.warn(Base64DecryptUtils.decrypt(new byte[]{}, 50), HexDecryptUtils.decrypt(new byte[]{}, 110) + paramMessageEntry.getEventName());
				return;
			}
			SQLiteDatabase sqliteDatabase = this.mDbHelper.getWritableDatabase();
			ContentValues localContentValues = new ContentValues();
			localContentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 116), paramMessageEntry.getAppId());
			localContentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 170), paramMessageEntry.getPackageName());
			localContentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 94), paramMessageEntry.getEventName());
			localContentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 7), Integer.valueOf(paramMessageEntry.getPriority()));
			// The row's insert time in epoch milliseconds is stored next to the payload fields.
			localContentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 177), Long.valueOf(System.currentTimeMillis()));  //当前时间戳
			String _dataString = paramMessageEntry.getData().toString();  //json数据
			byte[] _encryptData = encrypt(_dataString);  //加密后的数据
			int _dataLength = _encryptData.length;
			// The size check happens after encryption, so it limits the stored blob rather than
			// the JSON text.
			if (_dataLength > MAX_BLOB_BYTES) {  //200K
				Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 79), HexDecryptUtils.decrypt(new byte[]{}, 229));
				return;
			}
			localContentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 83), _encryptData);
			long l = sqliteDatabase.insert(HexDecryptUtils.decrypt(new byte[]{}, 210), null, localContentValues);  //返回行号
			Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 70), Base64DecryptUtils.decrypt(new byte[]{}, 211) + l);
			// SQLiteDatabase.insert returns -1 on failure, so the follow-up steps run only when a
			// row was actually written.
			if (l != -1)
			{
				if (Logger.debugEnabled)
					Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 128), Base64DecryptUtils.decrypt(new byte[]{}, 204) + getCount());
				long l2 = System.currentTimeMillis();
				if (HexDecryptUtils.decrypt(new byte[]{}, 244).equals(paramMessageEntry.getEventName()))
					SettingsStore.saveEventTime(l2);
				// Each successful write clears the flag; deleteByIds sets it back only once the
				// table is empty.
				TrackConfig.setEnabled(false);
			}
		}
	}

	public static void init(Context paramContext) {  //初始化
		if (sInstance == null) {
			synchronized (EventCache.class) {
				if (sInstance == null) {
					sInstance = new EventCache();
				}
			}
		}
		registerReceiver(paramContext);
	}

	public synchronized void add(EventPayload eventPayload)
	{
		AsyncExecutor.post(new EventUploadTask(this, eventPayload));  //异步线程调度执行
	}

	/**
	 * Reads rows in the order set by the query's order clause, decrypting and parsing each one. A
	 * row that fails to parse is logged and skipped, and its id is left out, so deleting the
	 * returned ids never removes it. Returns null when nothing loaded, on any error, or when the
	 * first row's priority exceeds retentionDays.
	 */
	public QueryResult loadEvents(int retentionDays) {  //从数据库中加载事件
		Cursor c = null;
		try {
			c = mDbHelper.getReadableDatabase().query(Base64DecryptUtils.decrypt(new byte[]{}, 82), null, null, null, null, null, Base64DecryptUtils.decrypt(new byte[]{}, 31));
			int idCol = c.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 106));
			int textCol = c.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 127));
			c.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 139));
			c.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 233));
			int priorityCol = c.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 233));
			int dataExCol = c.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 31));
			int timeCol = c.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 0));

			JSONArray jsonArray = new JSONArray();
			ArrayList<Long> eventIds = new ArrayList<>();
			boolean filterValid = true;
			int loadCount = 0;
			int textSize = 0;  //字符串长度大小
			while (c.moveToNext()) {
				long eventId = c.getLong(idCol);
				c.getLong(timeCol);
				c.getString(textCol);
				byte[] dataExByte = c.getBlob(dataExCol);
				String dataExString = null;
				if (dataExByte != null)
					dataExString = decrypt(dataExByte);
				// The flag is cleared after the first row, so only that row's priority is
				// compared.
				if (filterValid)
				{
					// 只检查第一条记录
					int firstPriority = c.getInt(priorityCol);
					if (firstPriority > retentionDays) {
						Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 35), Base64DecryptUtils.decrypt(new byte[]{}, 32) + retentionDays + Base64DecryptUtils.decrypt(new byte[]{}, 143) + firstPriority);
						return null;
					}
					filterValid = false;
				}
				try {
					JSONObject localJSONObject = new JSONObject(dataExString);
					jsonArray.put(localJSONObject);  //加入到json数组
					eventIds.add(Long.valueOf(eventId));
					loadCount++;
					textSize += dataExString.length();
				} catch (Exception exception1) {
					Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 173), HexDecryptUtils.decrypt(new byte[]{}, 143), exception1);
				}

				// The check runs after the row is added, so the batch can overshoot the cap; with
				// three 120000-character rows the totals are 120000, 240000, then 360000, and all
				// three are returned.
				if (textSize >= MAX_BATCH_CHARS) {
					Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 244), HexDecryptUtils.decrypt(new byte[]{}, 18) + textSize);
					break;
				}
			}

			if (eventIds.size() > 0) {  //从数据库加载到数据
				boolean more;
				// True here means every row was read; otherwise the cursor still points at the row
				// where the size cap stopped the loop.
				if (c.isAfterLast()) {
					Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 212), Base64DecryptUtils.decrypt(new byte[]{}, 132));
					more = true;
				} else if (c.getInt(priorityCol) <= retentionDays) {
					more = false;
				} else {
					more = true;
				}
				return new QueryResult(jsonArray, loadCount, eventIds, more);
			}

		} catch (SQLiteBlobTooBigException e) {
			Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 72), HexDecryptUtils.decrypt(new byte[]{}, 7), e);
			// The whole table is wiped so later loads do not keep failing on the same oversized
			// row.
			clearAll();  //清除所有缓存事件
		} catch (Exception e) {
			Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 192), "", e);
		} finally {
			// Runs on every exit, including the early null return for priority, so the cursor is
			// never left open.
			if (c != null) {
				c.close();
			}
		}
		return null;
	}

	public void registerCallback()  //注册调度事件
	{
		AsyncExecutor.post(new OldEventCleanupTask(this));
	}

	/**
	 * Builds a single delete whose where clause lists every id, then recounts the rows to update
	 * the TrackConfig flag. Returns 0 for null or empty input or on any exception; otherwise it
	 * returns the number of rows deleted.
	 */
	public int deleteByIds(final ArrayList<Long> param) {  //根据事件id删除数据库中的表数据
		synchronized (this.mDbHelper) {  //加锁，同步
			if ((param == null) || (param.size() == 0)) {
				return 0;
			}
			int eventCount;
			try {
				SQLiteDatabase _database = mDbHelper.getWritableDatabase();
				// Only an initial capacity sized from the first id; for ids [123, 4567] it is
				// (3+1)*2+16 = 24, and the builder grows if later ids are longer.
				int idStringLen = Long.toString(param.get(0).longValue()).length() + 1;
				StringBuilder _deleteSQlBuilder = new StringBuilder(idStringLen * param.size() + 16);
				_deleteSQlBuilder.append(HexDecryptUtils.decrypt(new byte[]{}, 30));
				_deleteSQlBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 59));
				_deleteSQlBuilder.append(param.get(0));

				int siz = param.size();
				// Starts at 1 because the first id was appended without a leading separator.
				for (int i = 1; i < siz; i++) {
					_deleteSQlBuilder.append(HexDecryptUtils.decrypt(new byte[]{}, 45));
					_deleteSQlBuilder.append(param.get(i));
				}

				_deleteSQlBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 241));

				eventCount = _database.delete(Base64DecryptUtils.decrypt(new byte[]{}, 34), _deleteSQlBuilder.toString(), null);
				Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 31), Base64DecryptUtils.decrypt(new byte[]{}, 195) + eventCount);
				EventCache _eventCache = getInstance();
				long eventCountAvailable = _eventCache.getCount();
				// getCount runs while the helper lock is still held, so no insert can slip in
				// between the delete and the count.
				TrackConfig.setEnabled(eventCountAvailable == 0L);
				Logger.debug(HexDecryptUtils.decrypt(new byte[]{31, 105, 12, 98, 22, 91, 58, 84, 53, 82, 55, 69}, 90), HexDecryptUtils.decrypt(new byte[]{}, 184) + eventCountAvailable);
			} catch (Exception e) {
				Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 19), HexDecryptUtils.decrypt(new byte[]{}, 6) + e);
				return 0;
			}
			return eventCount;
		}
	}

	/**
	 * The key is derived again from Codec's key bytes on every call; decrypt must derive the same
	 * key or stored blobs cannot be read. The text is encoded with the platform default charset.
	 */
	public static byte[] encrypt(String s)  //加密内容信息
	{
		String key = DigestUtils.getPrimaryDigest(Codec.getKeyBytes(), true);
		return AesUtils.encrypt(s.getBytes(), key.getBytes());
	}

	/**
	 * Turns the decrypted bytes back into text with the default charset, matching how encrypt
	 * encoded them.
	 */
	public static String decrypt(byte[] data)  //解密内容信息
	{
		byte[] bytes = AesUtils.decrypt(data, DigestUtils.getPrimaryDigest(Codec.getKeyBytes(), true).getBytes());
		return new String(bytes);
	}



	/**
	 * Opens the event database at schema version 1 and creates its table with one SQL statement
	 * when the file is first made.
	 */
	public static class DbHelper extends SQLiteOpenHelper
	{
		public static final String TABLE_EVENTS = null;
		public static final String COLUMN_ID = null;
		public static final String COLUMN_APP_ID = null;
		public static final String COLUMN_PACKAGE_NAME = null;
		public static final String COLUMN_EVENT_NAME = null;
		public static final String COLUMN_PRIORITY = null;
		public static final String COLUMN_TIMESTAMP = null;
		public static final String COLUMN_DATA = null;
		public static final String COLUMN_EXTRA = null;

		private static final int DATABASE_VERSION = 1;

		private static final String DATABASE_FILE = null;

		public DbHelper(Context context) {  //创建数据库
			super(context, HexDecryptUtils.decrypt(new byte[]{}, 150), null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {  //创建缓存表
			db.execSQL(HexDecryptUtils.decrypt(new byte[]{}, 149));
		}

		/**
		 * With the version fixed at 1 this is never reached; raising the version would keep the
		 * old table unchanged.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
	}

}
