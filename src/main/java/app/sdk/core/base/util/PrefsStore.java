package app.sdk.core.base.util;

/** The SDK's stored counters: the analytics' store. */
public class PrefsStore extends app.analytics.core.base.util.PrefsStore {
}
