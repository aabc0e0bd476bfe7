package ad.agent.common.tools.log;

/** Reports what a screen shows: logged, and as a warning where it must be seen. */
public class AppContext {
    public static void show(String tag, String msg, boolean important) {
        if (important) {
            Logger.warn(tag, msg);
        } else {
            Logger.debug(tag, msg);
        }
    }
}
