package app.sdk.internal.stats.event;

/** The stats channel that the pay layer's events go to: the analytics front (com.y.lqi.AnalyticsDispatcher). */
public class EventInfo {
    private static final EventInfo INSTANCE = new EventInfo();

    public static EventInfo getInstance() {
        return INSTANCE;
    }

    public String getName() {
        return "AnalyticsDispatcher";
    }
}
