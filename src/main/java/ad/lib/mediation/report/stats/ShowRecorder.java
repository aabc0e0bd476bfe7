/*
 * Sends an "ad_shown" analytics event for a slot, with the slot's key under "position", through
 * the shared AnalyticsDispatcher using the app's context.
 */
package ad.lib.mediation.report.stats;

import com.y.lqi.AnalyticsDispatcher;

import java.util.HashMap;

import ad.lib.mediation.model.AdSlot;
import app.link.AppState;

/** A shown ad, to the game's analytics. */
public class ShowRecorder {
    public static void record(AdSlot slot) {
        HashMap<String, String> values = new HashMap<>();
        values.put("position", slot.getSlotKey());
        AnalyticsDispatcher.getInstance().event(AppState.getAppContext(), "ad_shown", values);
    }
}
