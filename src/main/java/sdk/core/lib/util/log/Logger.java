/*
 * putValue hands tag and message unchanged to app.sdk.core.common.util.Logger.log.
 */
package sdk.core.lib.util.log;

/** The browser's log. */
public class Logger {
    public static void putValue(String tag, String msg) {
        app.sdk.core.common.util.Logger.log(tag, msg);
    }
}
