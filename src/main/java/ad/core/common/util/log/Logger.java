/*
 * Forwards the reward-video layer's log lines to the shared logger.
 */
package ad.core.common.util.log;

/** The reward-video layer's log. */
public class Logger {
    public static void i(String tag, String msg) {
        app.sdk.core.common.util.Logger.info(tag, msg);
    }

    /**
     * Errors are logged at warning level.
     */
    public static void e(String tag, String msg) {
        app.sdk.core.common.util.Logger.warn(tag, msg);
    }
}
