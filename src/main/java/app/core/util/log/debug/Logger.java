package app.core.util.log.debug;

import android.util.Log;

/** The widgets' debug log. */
public class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
