package core.sdk.common.common.support;

import com.y.lqi.AnalyticsDispatcher;

import app.link.AppState;

/** The agreement gate's events, to the game's analytics. */
public class AdFeedLoader {
    public static void logEvent(String event) {
        AnalyticsDispatcher.getInstance().event(AppState.getAppContext(), event);
    }
}
