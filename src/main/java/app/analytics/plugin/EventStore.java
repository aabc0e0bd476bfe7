package app.analytics.plugin;

import java.util.HashMap;

/** Where EventReporter hands the events whose names it is given. */
public class EventStore {
    public interface Callback {
        void onEvent(String eventName, HashMap<String, String> eventProps);
    }
}
