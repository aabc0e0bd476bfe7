package app.sdk.internal.common.core;

/** The pay layer's log; print is for what must show in a release build too. */
public class Logger extends app.sdk.core.common.util.Logger {
    public static void print(String tag, String msg) {
        info(tag, msg);
    }
}
