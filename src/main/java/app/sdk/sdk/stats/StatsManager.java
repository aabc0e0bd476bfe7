package app.sdk.sdk.stats;

import android.content.Context;

import java.util.HashMap;

/** The stats agent's parameters: what an event reports, as values of any type. */
public class StatsManager {
    /** Nothing to prepare here: the parameters need no context. */
    public static void init(Context context) {
    }

    /** A copy of the event's values that the agent may change; none for a plain event. */
    public static HashMap<String, Object> copyValues(HashMap<String, String> values) {
        return values == null ? new HashMap<>() : new HashMap<String, Object>(values);
    }
}
