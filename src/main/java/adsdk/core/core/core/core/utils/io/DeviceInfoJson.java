/*
 * Reads a whole input stream into a byte array, and closes streams so that failures are logged
 * rather than thrown. readBytes copies the data in 8192-byte chunks into an in-memory buffer.
 * Whether it succeeds or fails, it then closes both the given stream and its own buffer through
 * closeQuietly.
 */
package adsdk.core.core.core.core.utils.io;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

import adsdk.core.core.core.core.utils.Logger2;

public final class DeviceInfoJson {

    public static byte[] readBytes(InputStream inputStream) {
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = inputStream.read(buffer, 0, buffer.length)) > 0) {
                outputStream.write(buffer, 0, count);
            }
            return outputStream.toByteArray();
        } catch (Exception e) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 209), HexDecryptUtils.decrypt(new byte[]{}, 61), e);
            // Any read error yields null rather than a partial array, so callers must check for
            // null.
            return null;
        } finally {
            // The caller's stream is closed here too, so it cannot be read again after this call.
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 223), HexDecryptUtils.decrypt(new byte[]{}, 226), e);
            }
        }
    }
}
