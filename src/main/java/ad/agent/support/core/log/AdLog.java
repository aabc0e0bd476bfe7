package ad.agent.support.core.log;

/** The ad module's log. */
public class AdLog {
    public static void log(String tag, String msg) {
        app.sdk.core.common.util.Logger.log(tag, msg);
    }
}
