package AlriLia.app.ads.sdk.core.common;

import android.util.Log;

/** The ad SDK's log. */
public class LogUtil {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
