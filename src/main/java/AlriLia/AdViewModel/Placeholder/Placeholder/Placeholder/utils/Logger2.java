/*
 * Sends debug messages to the Android log; a null message logs as null.
 */
package AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils;

import android.util.Log;

/** The ad SDK's log. */
public class Logger2 {
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
