/*
 * ShadowLog captures each Log call, so these tests count the pieces that a long message is cut
 * into and check each piece's length and level.
 */
package app.tools;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import app.core.cache.store.logging.DeviceInfoJson;
import app.link.Logger;

/** The two logging facades cut long messages for logcat. */
@RunWith(RobolectricTestRunner.class)
public class LoggingTest {

    @Before
    public void clear() {
        // Each test starts from an empty capture.
        ShadowLog.clear();
    }

    /**
     * Builds n characters that cycle from a to z, so piece boundaries can be found by their
     * content.
     */
    private static String text(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append((char) ('a' + i % 26));
        }
        return sb.toString();
    }

    @Test
    public void linkLoggerCutsEvery3000CharactersAndHonoursItsLevel() {
        // 6500 characters cut every 3000 give pieces of 3000, 3000 and 500, and this call logs
        // each piece at ERROR.
        Logger.printChunked("T", text(6500), 0);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("T");
        assertEquals(3, logs.size());
        assertEquals(3000, logs.get(0).msg.length());
        assertEquals(500, logs.get(2).msg.length());
        assertEquals(Log.ERROR, logs.get(0).type);

        ShadowLog.clear();
        // With logLevel set to 1, debug writes nothing at all.
        Logger.logLevel = 1;
        Logger.debug("F", "hidden below debug level");
        assertEquals(0, ShadowLog.getLogs().size());
    }

    @Test
    public void logFacadePutsTheRemainderIntoTheLastChunk() {
        // 7000 characters give only two pieces, 3000 and then the remaining 4000 together, since
        // the remainder joins the last piece.
        DeviceInfoJson.getInstance().log(Log.WARN, "W", text(7000), null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("W");
        assertEquals(2, logs.size());
        // The first piece is measured from where "abc" begins, because text may come before the
        // message itself.
        assertEquals(3000, logs.get(0).msg.length() - logs.get(0).msg.indexOf("abc"));
        assertEquals(Log.WARN, logs.get(1).type);
    }
}
