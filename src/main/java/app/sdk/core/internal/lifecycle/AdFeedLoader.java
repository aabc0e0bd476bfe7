package app.sdk.core.internal.lifecycle;

/** The lifecycle state that the game's activity last reported. */
public class AdFeedLoader {
    public static volatile int lifecycleState;

    public static void setLifecycleState(int state) {
        lifecycleState = state;
    }
}
