package app.sdk.core.internal.launch;

import android.app.Activity;

/** Remembers the game's launch activity, the one whose intents carry deep-link parameters. */
public class LaunchActivityRegistry {
    private static final LaunchActivityRegistry INSTANCE = new LaunchActivityRegistry();
    private String targetClassName;

    public static LaunchActivityRegistry getInstance() {
        return INSTANCE;
    }

    public void bindActivity(Activity activity) {
        targetClassName = activity.getClass().getName();
    }

    public String getTargetClassName() {
        return targetClassName;
    }
}
