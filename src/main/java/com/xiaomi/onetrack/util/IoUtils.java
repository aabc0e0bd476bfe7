/*
 * Small stream helpers: closing a stream or HTTP connection while ignoring close errors, reading a
 * stream to its end into a byte array, and writing bytes as lowercase hex.
 */
package com.xiaomi.onetrack.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/** Streams and bytes: closing without a fuss, reading whole, hex. */
public class IoUtils {
    /**
     * A null closeable is skipped and an IOException from close is dropped, so this can sit in a
     * finally block without masking the first error.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
            // nothing left to do with it
        }
    }

    public static void closeQuietly(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * Reads in 4096-byte chunks until read returns -1 at end of stream; the stream is left open
     * for the caller to close.
     */
    public static byte[] toByteArray(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /**
     * Each byte becomes two lowercase hex digits, negatives taken as unsigned, so {0x0f, -1} gives
     * "0fff"; null gives an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
