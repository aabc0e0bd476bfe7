package sdk.core.common.base.log;

/** The tracker's log. */
public class Logger extends app.sdk.core.common.util.Logger {
}
