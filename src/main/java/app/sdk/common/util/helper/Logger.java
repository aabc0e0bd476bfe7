package app.sdk.common.util.helper;

/** The analytics agents' log. */
public class Logger {
    public static void ConfigDecoder(String tag, String msg) {
        app.sdk.core.common.util.Logger.log(tag, msg);
    }
}
