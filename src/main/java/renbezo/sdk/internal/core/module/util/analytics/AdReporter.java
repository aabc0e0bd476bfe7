/*
 * Copies a feed ad's report fields into a string map and sends it as one named event through
 * AnalyticsDispatcher with AppState's context.
 */
package renbezo.sdk.internal.core.module.util.analytics;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.y.lqi.AnalyticsDispatcher;

import java.util.HashMap;

import app.link.AppState;

/** A feed ad's report (shown, with its time), to the game's analytics. */
public class AdReporter {
    public static void report(String upId, BaseAdInfo ad, String event, String type, long time, String extra) {
        HashMap<String, String> values = new HashMap<>();
        // String.valueOf stores a null upId as the text "null"; type and extra go in as given.
        values.put("upId", String.valueOf(upId));
        values.put("type", type);
        values.put("time", String.valueOf(time));
        values.put("extra", extra);
        AnalyticsDispatcher.getInstance().event(AppState.getAppContext(), event, values);
    }
}
