/*
 * Uploads cached analytics events to a remote endpoint and interprets the server's reply. A single
 * instance, created lazily, owns a background handler thread, and scheduleDispatch passes dispatch
 * requests to that handler. flushBatch drains one region's cache batch by batch. Each batch goes
 * through sendPayload, which serializes it to JSON, gzips it, AES-encrypts it, posts it and hands
 * the reply to handleResponse. Rows are deleted from the cache only after the server reports
 * success, so a failed upload leaves them in place for a later attempt.
 */
package com.xiaomi.onetrack.cache;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.ConfigSync;
import com.xiaomi.onetrack.config2.AesUtils;
import com.xiaomi.onetrack.config2.Codec;
import com.xiaomi.onetrack.config2.ConfigManager;
import com.xiaomi.onetrack.network.HttpClient;
import com.xiaomi.onetrack.util.ConfigStore;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudConfig {

    public static final String TAG = null;
    private static final String KEY_PRIMARY = null;
    private static final String KEY_SECONDARY = null;
    private static final String KEY_FALLBACK = null;
    public static final String TAG_UPLOAD = null;
    public static final String TAG_CONFIG = null;

    /**
     * Set once by the constructor. All scheduled dispatch work runs on this handler's looper
     * thread rather than on the caller's thread.
     */
    private RetryHandler mHandler;

    /**
     * The holder class is loaded only on the first getInstance call, so the instance and its
     * thread are created then, and the JVM's class-initialization lock keeps creation to a single
     * instance.
     */
    public static class InstanceHolder {
        private static final CloudConfig INSTANCE = new CloudConfig();

        private InstanceHolder() {
        }

        public static CloudConfig get() {
            return INSTANCE;
        }
    }

    /**
     * The thread is started before getLooper is called so that the handler has a live looper to
     * attach to.
     */
    private void initHandler() {
        HandlerThread t = new HandlerThread(HexDecryptUtils.decrypt(new byte[]{}, 63));
        t.start();
        mHandler = new RetryHandler(t.getLooper());
    }

    public static CloudConfig getInstance() {
        return InstanceHolder.get();
    }

    private CloudConfig() {
        initHandler();
    }

    /**
     * Synchronized so that concurrent callers enqueue their requests one at a time. The request is
     * only logged, not queued, when no handler exists.
     */
    public synchronized void scheduleDispatch(int region, boolean forceSmallBatch) {
        if (mHandler != null) {
            mHandler.scheduleMessage(region, forceSmallBatch);
        } else {
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 56),
                    HexDecryptUtils.decrypt(new byte[]{}, 166));
        }
    }

    /**
     * Returns true only for status 0, after passing the whole reply to ConfigSync. optInt yields 0
     * when the field is absent, so such a reply also takes the success path. Unparseable text is
     * caught and returns false.
     */
    private boolean handleResponse(String response) {
        boolean isSuccess = false;
        try {
            JSONObject object = new JSONObject(response);
            int status = object.optInt(HexDecryptUtils.decrypt(new byte[]{}, 59));
            switch (status) {
                case 0:
                    Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 63),
                            Base64DecryptUtils.decrypt(new byte[]{}, 31));
                    ConfigSync.submitResult(object);
                    isSuccess = true;
                    break;

                case -3:
                    Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 23),
                            Base64DecryptUtils.decrypt(new byte[]{}, 43));
                    // Status -3 drops the keys held by the config manager and reports failure, so
                    // the batch stays cached.
                    ConfigManager.getInstance().clearKeys();
                    break;

                default:
                    Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 154),
                            Base64DecryptUtils.decrypt(new byte[]{}, 62) + status);
                    break;
            }
        } catch (Exception e) {
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 118),
                    Base64DecryptUtils.decrypt(new byte[]{}, 101), e);
        }

        return isSuccess;
    }

    /**
     * Loops until the cache returns no batch, a batch marked last is deleted, or an upload fails.
     * It returns false only on upload failure.
     */
    public boolean flushBatch(int region) {
        Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 223),
                HexDecryptUtils.decrypt(new byte[]{}, 112));

        while (true) {
            QueryResult result = EventCache.getInstance().loadEvents(region);
            if (result == null) {
                Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 243),
                        Base64DecryptUtils.decrypt(new byte[]{}, 84) + region);
                return true;
            }

            // The ids are captured before sending so that exactly the rows in this payload are the
            // ones deleted afterward.
            ArrayList<Long> ids = result.ids;

            boolean isSuccess = sendPayload(result.events);

            Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 206),
                    HexDecryptUtils.decrypt(new byte[]{}, 138) + isSuccess);

            if (isSuccess) {
                int deletedRows = EventCache.getInstance().deleteByIds(ids);
                // A successful delete that removes no rows ends the flush here instead of looping
                // again without progress. The Throwable records the calling stack in the log.
                if (deletedRows == 0) {
                    Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 20),
                            HexDecryptUtils.decrypt(new byte[]{}, 164), new Throwable());
                    return true;
                } else {
                    if (result.isLastBatch) {
                        Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 57),
                                HexDecryptUtils.decrypt(new byte[]{}, 205) + region);
                        return true;
                    }
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Any failure becomes false, including a null or empty reply and exceptions. For example, if
     * gzipCompress returns null, encryptPayload also returns null, and reading its length throws
     * inside this try block.
     */
    private boolean sendPayload(JSONArray array) {
        boolean isSuccess = false;
        try {
            String url = ConfigStore.getInstance().getUploadUrl();
            String jstr = array.toString();
            Logger.d(Base64DecryptUtils.decrypt(new byte[]{76, 86, 48, 120, 88, 106, 57, 98, 80, 107, 119, 74, 90, 119, 66, 112, 66, 50, 73, 61, 10}, 120),
                    Base64DecryptUtils.decrypt(new byte[]{}, 120) + jstr);

            // Compression runs before encryption because ciphertext does not shrink under gzip.
            byte[] bytes = gzipCompress(jstr);
            bytes = encryptPayload(bytes);

            Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 133),
                    HexDecryptUtils.decrypt(new byte[]{}, 66) + jstr.length() + HexDecryptUtils.decrypt(new byte[]{}, 149) + bytes.length);

            String response = HttpClient.upload(url, bytes);
            Logger.d(Base64DecryptUtils.decrypt(new byte[]{110, 79, 121, 65, 55, 52, 55, 113, 106, 47, 50, 52, 49, 114, 72, 89, 116, 116, 77, 61, 10}, 201),
                    HexDecryptUtils.decrypt(new byte[]{}, 93) + response);

            if (!TextUtils.isEmpty(response)) {
                isSuccess = handleResponse(response);
            }
        } catch (Exception e) {
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 234),
                    Base64DecryptUtils.decrypt(new byte[]{}, 236), e);
        }

        return isSuccess;
    }

    /**
     * The output buffer starts with the uncompressed byte length as its capacity, and it grows if
     * needed. finish writes the gzip trailer, which toByteArray must include. Returns null on any
     * exception.
     */
    private static byte[] gzipCompress(String string) {
        ByteArrayOutputStream out = null;
        GZIPOutputStream gzip = null;

        try {
            out = new ByteArrayOutputStream(string.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 114)).length);
            gzip = new GZIPOutputStream(out);
            gzip.write(string.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 37)));
            gzip.finish();
            return out.toByteArray();
        } catch (Exception e) {
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 132),
                    Base64DecryptUtils.decrypt(new byte[]{}, 26) + e.toString());
            return null;
        } finally {
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly(gzip);
        }
    }

    private byte[] encryptPayload(byte[] bytes) {
        // A null input, which is what gzipCompress returns on failure, passes through as null.
        if (bytes == null) {
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 218),
                    Base64DecryptUtils.decrypt(new byte[]{}, 219));
            return null;
        }

        // encrypted with the first key held by the config manager
        return AesUtils.encrypt(bytes, Codec.decode(ConfigManager.getInstance().getIds()[0]));
    }
}
