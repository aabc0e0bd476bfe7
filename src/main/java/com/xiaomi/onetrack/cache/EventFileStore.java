/*
 * Keeps one append-only file per day of encrypted event records in a subdirectory of the app's
 * files directory, and coordinates replaying them. postRecord hands a write to TaskExecutor, while
 * log writes on the caller's thread. writeRecord wraps key and value in a JSON object, encrypts it
 * with EventCache, encodes it with Codec and appends it as one line. uploadCached starts
 * CachedRecordUploadTask, which calls readRecords and cleanOldFiles and then clears the uploading
 * flag. The two volatile flags gate uploads, and the file methods synchronize on the class.
 */
package com.xiaomi.onetrack.cache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.UploadCallback;
import com.xiaomi.onetrack.config2.Codec;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.TaskExecutor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class EventFileStore {
    private static String fileNamePattern;
    private static SimpleDateFormat dateFormat;
    private static boolean enabled;
    /**
     * Starts true, so the first upload check in a process goes ahead before any write; only
     * cleanOldFiles sets it false, when the directory is missing or empty.
     */
    private static volatile boolean hasPendingData;
    private static volatile boolean uploading;
    private static final String flagFileName;
    private static final String disabledFlagName;
    public static final String logTag;
    public static final String logPrefix;

    public static final long stateIdle = 0;
    public static final long stateRunning = 1;
    public static final long stateDone = 2;

    static {
        // The pattern is filled by String.format with today's date from dateFormat, so each
        // calendar day maps to its own file name.
        fileNamePattern = HexDecryptUtils.decrypt(new byte[]{}, 38);
        // SimpleDateFormat is not thread-safe; every use shown here is inside a static
        // synchronized method.
        dateFormat = new SimpleDateFormat(HexDecryptUtils.decrypt(new byte[]{}, 228));
        enabled = false;
        hasPendingData = true;
        uploading = false;
        flagFileName = HexDecryptUtils.decrypt(new byte[]{}, 114);
        disabledFlagName = Base64DecryptUtils.decrypt(new byte[]{}, 125);
        logTag = Base64DecryptUtils.decrypt(new byte[]{}, 240);
        logPrefix = Base64DecryptUtils.decrypt(new byte[]{}, 207);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean flag) {
        enabled = flag;
    }

    /**
     * True while the marker file is absent from the files directory.
     */
    public static boolean isFirstLaunch() {
        return !new File(AppContext.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{}, 67)).exists();
    }
    
    /**
     * Both conditions must hold: no replay running and data possibly present.
     */
    public static boolean canUpload() {
        return !uploading && hasPendingData;
    }

    public static boolean setUploading(boolean flag) {
        uploading = flag;
        return flag;
    }

    public static void log(String key, String serialized) {
        writeRecord(key, serialized);
    }

    /**
     * The date is taken on every call, so a write just after midnight lands in a new file.
     */
    private static synchronized void writeRecord(String key, String value) {
        File logFile = null;
        String todayName = String.format(fileNamePattern, dateFormat.format(new Date()));
        logFile = new File(getLogDirPath(), todayName);
        FileWriter writer = null;
        BufferedWriter bufferedWriter = null;

        try {
            if (!logFile.exists()) {
                File parent = logFile.getParentFile();
                if (parent.exists()) {
                    logFile.createNewFile();
                } else {
                    // Despite its name this is the parent directory path itself; mkdirs creates it
                    // and any missing ancestors before the file is made.
                    File grandParent = new File(logFile.getParentFile().getAbsolutePath());
                    grandParent.mkdirs();
                    logFile.createNewFile();
                }
            }

            JSONObject record = new JSONObject();
            record.put(Base64DecryptUtils.decrypt(new byte[]{}, 131), key);
            record.put(HexDecryptUtils.decrypt(new byte[]{}, 148), value);
            String rawJson = record.toString();
            // Encrypting and then encoding to text gives one line per record; readRecords reverses
            // the steps line by line and relies on that layout.
            byte[] encrypted = EventCache.encrypt(rawJson);
            // Append mode keeps the records already written today.
            writer = new FileWriter(logFile, true);
            bufferedWriter = new BufferedWriter(writer);
            bufferedWriter.write(Codec.encode(encrypted));
            bufferedWriter.newLine();
            // Set only after the line is written; on failure the record is logged as an error and
            // dropped without retry.
            hasPendingData = true;
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 228), HexDecryptUtils.decrypt(new byte[]{}, 217) + e.toString());
            e.printStackTrace();
        } finally {
            // Closing the BufferedWriter first flushes the buffered line into the file.
            IoUtils.closeQuietly(bufferedWriter);
            IoUtils.closeQuietly(writer);
        }
    }

    private static String getLogDirPath() {
        String filesDirPath = AppContext.getContext().getFilesDir().getAbsolutePath();
        return filesDirPath + File.separator + HexDecryptUtils.decrypt(new byte[]{}, 248);
    }

    /**
     * Returns at once; the write is wrapped in RecordWriteTask and run by TaskExecutor.
     */
    public static void postRecord(String key, String value) {
        RecordWriteTask task = new RecordWriteTask(key, value);
        TaskExecutor.execute(task);
    }

    /**
     * Returns silently when a replay is running, nothing is pending, the callback is null or the
     * marker file exists. The flag is set before the task is queued, and the method is
     * synchronized, so two callers cannot both start a replay.
     */
    public static synchronized void uploadCached(UploadCallback callback) {
        if (!canUpload()) {
            return;
        }

        if (callback != null) {
            boolean isFirstLaunch = isFirstLaunch();
            if (isFirstLaunch) {
                setUploading(true);
                CachedRecordUploadTask uploadTask = new CachedRecordUploadTask(callback);
                TaskExecutor.execute(uploadTask);
            }
        }
    }

    /**
     * Keeps one of two marker files: true creates the first and removes the second, false does the
     * reverse. createNewFile returns false without throwing when the file already exists. An
     * IOException is logged and may leave both files present.
     */
    public static void setFlagFile(boolean isEnabled) {
        File filesDir = AppContext.getContext().getFilesDir();
        File flagFile = new File(filesDir, HexDecryptUtils.decrypt(new byte[] {}, 207));
        File disabledFile = new File(filesDir, HexDecryptUtils.decrypt(new byte[] {}, 176));
        try {
            if (isEnabled) {
                flagFile.createNewFile();
                if (disabledFile.exists()) {
                    disabledFile.delete();
                }
            } else {
                disabledFile.createNewFile();
                if (flagFile.exists()) {
                    flagFile.delete();
                }
            }
        } catch (IOException e) {
            String fmt = HexDecryptUtils.decrypt(new byte[]{}, 181) + isEnabled + Base64DecryptUtils.decrypt(new byte[]{}, 10);
            String decrypt = Base64DecryptUtils.decrypt(new byte[]{}, 162);
            Logger.error(decrypt, fmt, e);
        }
    }

    /**
     * With true, every regular file is deleted; with false, only today's file is kept, matched
     * case-insensitively. For example, with files for today and yesterday and false, only
     * yesterday's is removed.
     */
    public static synchronized void cleanOldFiles(boolean isUploadAsNew) {
        try {
            File dir = new File(getLogDirPath());
            if (!dir.exists() || !dir.isDirectory()) {
                hasPendingData = false;
                return;
            }

            String todayName = String.format(fileNamePattern, dateFormat.format(new Date()));

            File[] logFiles = dir.listFiles();
            for (int i = 0; i < logFiles.length; i++) {
                if (logFiles[i].isFile()) {
                    if (isUploadAsNew || !logFiles[i].getName().equalsIgnoreCase(todayName)) {
                        logFiles[i].delete();
                    }
                }
            }

            // Subdirectories count too, so the flag clears only when the directory is fully empty;
            // with false and today's file present, one entry remains and the flag stays true.
            File[] left = dir.listFiles();
            if (left.length == 0) {
                hasPendingData = false;
            }
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 15), HexDecryptUtils.decrypt(new byte[]{}, 237) + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Reads only today's file, and returns null when it does not exist, which is distinct from an
     * empty list.
     */
    public static synchronized List<JSONObject> readRecords() {
        File logFile = null;
        String todayName = String.format(fileNamePattern, dateFormat.format(new Date()));
        logFile = new File(getLogDirPath(), todayName);
        if (!logFile.exists()) {
            return null;
        }

        List<JSONObject> results = new ArrayList();
        FileReader reader = null;
        BufferedReader bufferedReader = null;

        try {
            reader = new FileReader(logFile);
            bufferedReader = new BufferedReader(reader);
            String line;
            // A line that fails to decode, decrypt or parse throws and ends the loop; the records
            // parsed before it are still returned.
            while ((line = bufferedReader.readLine()) != null) {
                byte[] decoded = Codec.decode(line);
                String jsonStr = EventCache.decrypt(decoded);
                JSONObject obj = new JSONObject(jsonStr);
                results.add(obj);
            }
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 92), HexDecryptUtils.decrypt(new byte[]{}, 209) + e.toString());
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bufferedReader);
            IoUtils.closeQuietly(reader);
        }

        int count = results.size();
        int maxCount = 100;
        // Keeps the newest 100: for 130 records, subList(30, 130) drops the 30 oldest. The result
        // is a view of the ArrayList.
        if (count > maxCount) {
            count = results.size();
            results = results.subList(count - 100, count);
        }

        int left = results.size();
        // This method only ever raises the flag and never clears it.
        if (left > 0) {
            hasPendingData = true;
        }
        return results;
    }
}
