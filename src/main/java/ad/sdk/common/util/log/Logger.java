package ad.sdk.common.util.log;

/** The mediation dispatcher's log. */
public class Logger {
    public static void notifyAdReady(String tag, String msg) {
        app.sdk.core.common.util.Logger.log(tag, msg);
    }
}
