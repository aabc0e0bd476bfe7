/*
 * Keeps the stack trace of an uncaught exception in a cache file and sends it as a report on a
 * later start. scheduleCrashCheck runs only when a settings integer is nonzero. It stamps
 * lastCrashTime and, after a delay, installs a default uncaught handler that passes the crash on
 * to the handler it replaced. Installing the handler also uploads and deletes any trace saved by
 * an earlier run. saveCrash writes a trace only if it contains a certain substring, and bumps a
 * counter in shared preferences when the crash falls close enough to the stamp.
 */
package com.qq.ad.comm.plugin.util;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.report.ReportContext;
import com.qq.e.comm.plugin.report.ReportParams;
import com.qq.e.comm.plugin.report.Reporter;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

public class CrashReporter {
    /**
     * Wall-clock milliseconds set by scheduleCrashCheck. While it is still zero, the elapsed time
     * in saveCrash is far above 3000, so no crash is counted before a check has been scheduled.
     */
    public static long lastCrashTime = 0;

    public static void initCrashHandler() {
        installUncaughtHandler();
    }

    public static void recordCrash(Throwable throwable) {
        saveCrash(throwable);
    }

    public static File getCrashFile() {
        // Returns null when the cache subdirectory is missing and cannot be created, so saveCrash
        // and reportSavedCrash then do nothing.
        File file = new File(SdkContext.getInstance().getContext().getCacheDir(), Base64DecryptUtils.decrypt(new byte[]{}, 196));
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }
        return new File(file, Base64DecryptUtils.decrypt(new byte[]{}, 243));
    }

    public static void installUncaughtHandler() {
        // The previous handler is captured before it is replaced so the crash still reaches it
        // after being saved; with no previous handler the process is killed and exits with status
        // 1.
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                CrashReporter.recordCrash(throwable);
                if (defaultUncaughtExceptionHandler != null) {
                    defaultUncaughtExceptionHandler.uncaughtException(thread, throwable);
                } else {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                }
            }
        });
        // Sending the trace left by an earlier run right after installation means a saved crash
        // goes out on the following start.
        reportSavedCrash();
    }

    public static void saveCrash(Throwable throwable) {
        File crashFile = getCrashFile();
        if (crashFile != null) {
            StringWriter stringWriter = new StringWriter();
            throwable.printStackTrace(new PrintWriter(stringWriter));
            String stringWriter2 = stringWriter.toString();
            // Both an empty trace and a trace without the required substring are skipped, so no
            // file is written for them.
            if (!TextUtils.isEmpty(stringWriter2) && stringWriter2.contains(HexDecryptUtils.decrypt(new byte[]{}, 2))) {
                FileCacheUtils.writeStringToFile(crashFile, stringWriter2);
            }
            // Crashes within three seconds of scheduling the check are counted
            if (System.currentTimeMillis() - lastCrashTime <= 3000) {
                // For example, with a stamp at 10000 ms, a crash at 12500 ms is 2500 ms later and
                // is counted, while one at 13001 ms is not.
                incrementCrashCount();
            }
        }
    }

    public static void scheduleCrashCheck() {
        if (SdkContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 10), 0) != 0) {
            // The stamp is taken before scheduling, so the three-second window in saveCrash is
            // measured from here and not from when the handler is installed.
            lastCrashTime = System.currentTimeMillis();
            SdkExecutors.scheduledExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    // The task starts after the 1000 ms schedule delay plus this 1000 ms sleep.
                    // The handler is therefore in place about two seconds after the stamp, which
                    // leaves roughly one second in which a crash is counted.
                    SystemClock.sleep(1000L);
                    CrashReporter.initCrashHandler();
                }
            }, 1000L, TimeUnit.MILLISECONDS);
        }
    }

    public static void reportSavedCrash() {
        File crashFile = getCrashFile();
        if (crashFile == null || !crashFile.exists()) {
            return;
        }
        String readFileToString = FileCacheUtils.readFileToString(crashFile);
        // The file is deleted before the empty check, so an empty file is also removed and a saved
        // trace is uploaded at most once.
        crashFile.delete();
        if (TextUtils.isEmpty(readFileToString)) {
            return;
        }
        LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 105) + readFileToString);
        ReportParams params = new ReportParams();
        // The whole trace goes under a single parameter key and is sent with a fixed event code
        // and a fresh report context.
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 77), readFileToString);
        Reporter.report(9120017, new ReportContext(), 0, params);
    }

    public static void incrementCrashCount() {
        LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 232));
        // commit writes synchronously, so the new count is stored before the handler chain goes on
        // and may kill the process.
        SharedPreferences sharedPreferences = SdkContext.getInstance().getContext().getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 15), 0);
        int i = sharedPreferences.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 13), 0);
        sharedPreferences.edit().putInt(Base64DecryptUtils.decrypt(new byte[]{}, 174), i + 1).commit();
    }

}
