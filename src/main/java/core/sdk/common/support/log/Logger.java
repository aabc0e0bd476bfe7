package core.sdk.common.support.log;

/** The agreement gate's log. */
public class Logger extends app.sdk.internal.common.core.Logger {
}
