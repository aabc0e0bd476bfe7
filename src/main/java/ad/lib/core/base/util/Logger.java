package ad.lib.core.base.util;

/** The mediation layer's log. */
public class Logger extends app.sdk.core.common.util.Logger {
}
