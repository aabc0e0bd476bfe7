package app.analytics.core.base.util;

/** The analytics' log. */
public class Logger extends app.sdk.core.common.util.Logger {
}
