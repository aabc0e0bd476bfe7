/*
 * Unzips a gzip response body in memory and returns any other body unchanged.
 */
package renbezo.core.core.core.core.util.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/** A response body as text bytes: unzipped where it came gzipped. */
public class ResponseDecoder {
    public static byte[] decode(byte[] body) {
        // Gzip is recognized by its two magic bytes 0x1f 0x8b; a body shorter than two bytes is
        // returned as it is.
        if (body.length < 2 || (body[0] & 0xff) != 0x1f || (body[1] & 0xff) != 0x8b) {
            return body;
        }
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            // A corrupt or truncated gzip stream yields null, so callers must handle null as well
            // as bytes.
            return null;
        }
    }
}
