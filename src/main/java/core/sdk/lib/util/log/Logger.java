package core.sdk.lib.util.log;

/** The UI library's log. */
public class Logger extends app.sdk.core.common.util.Logger {
}
