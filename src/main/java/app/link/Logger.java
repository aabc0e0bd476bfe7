/*
 * Writes Android log lines gated by logLevel: a call prints only if logLevel is at least its
 * level, 0 for errors and 3 for debug. Each call first builds a tag with buildMessage from the
 * caller's label and the current thread. printChunked then writes the text in 3000-character
 * pieces. logException instead masks IP addresses in the stack trace and writes it as one error
 * line.
 */
package app.link;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.regex.Pattern;

public class Logger {

    /**
     * Defaults to 1, so error and exception logging are on. debug and debugObjects print nothing
     * until this is raised to 3 or more.
     */
    public static int logLevel = 1;

    public static String tag = Base64DecryptUtils.decrypt(new byte[] {},194);

    public static long mainThreadId = Looper.getMainLooper().getThread().getId();

    public static String buildMessage(String msg) {
        // The main thread gets a fixed label. Other threads use their name, or their numeric id
        // when the name is empty.
        String threadName = mainThreadId == Thread.currentThread().getId() ? HexDecryptUtils.decrypt(new byte[] {},46) : TextUtils.isEmpty(Thread.currentThread().getName()) ? String.valueOf(Thread.currentThread().getId()) : Thread.currentThread().getName();

        StringBuilder builder = new StringBuilder();

        builder.append(tag);
        builder.append(Base64DecryptUtils.decrypt(new byte[] {},123));
        builder.append(msg);
        builder.append(Base64DecryptUtils.decrypt(new byte[] {},29));

        if (!TextUtils.isEmpty(null)) {
            builder.append((String) null);
            builder.append(Base64DecryptUtils.decrypt(new byte[] {},39));
        }

        if (!TextUtils.isEmpty(null)) {
            builder.append(Base64DecryptUtils.decrypt(new byte[] {},131))
                    .append((String) null).append(HexDecryptUtils.decrypt(new byte[] {},125))
                    .append(Base64DecryptUtils.decrypt(new byte[] {},116));
        }
        return builder.append(Base64DecryptUtils.decrypt(new byte[] {},128)).append(threadName).append(Base64DecryptUtils.decrypt(new byte[] {},109)).toString();
    }

    public static void error(String file, String message) {
        if (logLevel >= 0) { // ERROR
            printChunked(buildMessage(file), message, 0);
        }
    }

    public static void debug(String file, String message) {
        if (logLevel >= 3) { // DEBUG
            printChunked(buildMessage(file), message, 3); // Log.d
        }
    }

    public static void printChunked(String tag, String message, int level) {
        if (TextUtils.isEmpty(message)) return;

        final int CHUNK_SIZE = 3000;
        // Runs length/3000 + 1 times. For a 6000-character message i goes 0, 1, 2; on the last
        // pass start equals end, so the start < end check skips an empty chunk.
        for (int i = 0; i <= message.length() / CHUNK_SIZE; i++) {
            int start = i * CHUNK_SIZE;
            int end = Math.min(message.length(), (i + 1) * CHUNK_SIZE);
            if (start < end) {
                String chunk = message.substring(start, end);
                // A level outside 0 to 4 prints nothing.
                switch (level) {
                    case 3: Log.d(tag, chunk); break;
                    case 1: Log.w(tag, chunk); break;

                    case 4: Log.v(tag, chunk); break;
                    case 2: Log.i(tag, chunk); break;

                    case 0: Log.e(tag, chunk); break;
                }
            }
        }
    }

    public static void logException(String file, String msg, Throwable throwable) {
        if (logLevel >= 0) {
            String tag = buildMessage(file);
            String err = Log.getStackTraceString(throwable);

            Pattern ipWithPortPattern = Patterns.IP_ADDRESS;
            // Each matched address is replaced by one fixed string before the trace is logged.
            String maskedErr = ipWithPortPattern.matcher(err).replaceAll(HexDecryptUtils.decrypt(new byte[] {},154));

            // Log the error with IP addresses masked
            Log.e(tag, msg + HexDecryptUtils.decrypt(new byte[] {},221) + maskedErr);
        }
    }

    public static void debugObjects(String file, Object... items) {
        if (logLevel >= 3) {
            StringBuilder builder = new StringBuilder();
            // Non-null items are joined with no separator and nulls are skipped, so ("a", null, 5)
            // logs "a5".
            for (Object item : items) {
                if (item != null) {
                    builder.append(item.toString());
                }
            }
            debug(file, builder.toString());
        }
    }

}
