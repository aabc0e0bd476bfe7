/*
 * Forwards the ad platforms' info and debug messages to the app's shared logger.
 */
package ad.agent.util.common.tools;

/** The ad platforms' log. */
public class Logger {
    public static void i(String tag, String msg) {
        app.sdk.core.common.util.Logger.info(tag, msg);
    }

    public static void d(String tag, String msg) {
        app.sdk.core.common.util.Logger.debug(tag, msg);
    }
}
