package AlriLia.app.ads.sdk.core.common.task;

import android.util.Log;

/** A task whose failure is logged under its tag and name instead of ending its thread. */
public abstract class SafeRunnable implements Runnable {
    private final String tag;
    private final String name;

    public SafeRunnable(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    public abstract void runSafely() throws Exception;

    @Override
    public void run() {
        try {
            runSafely();
        } catch (Exception e) {
            Log.w(tag, name, e);
        }
    }
}
