package ad.agent.common.tools.log;

/** The ad agent's log; application is for what must show in a release build too. */
public class Logger extends app.sdk.core.common.util.Logger {
    public static void readXmlTag(String tag, String msg) {
        debug(tag, msg);
    }

    public static void application(String tag, String msg) {
        info(tag, msg);
    }
}
