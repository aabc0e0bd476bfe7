package framework.core.base.app.util;

/** The sign-in layer's log. */
public class Logger extends app.sdk.core.common.util.Logger {
}
