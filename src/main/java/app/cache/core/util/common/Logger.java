package app.cache.core.util.common;

/** The price popup's log. */
public class Logger extends app.sdk.core.common.util.Logger {
}
