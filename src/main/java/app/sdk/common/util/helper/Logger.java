package app.sdk.common.util.helper;

/** The analytics agents' log. */
public class Logger {
    public static void log(String tag, String msg) {
        app.sdk.core.common.util.Logger.log(tag, msg);
    }
}
