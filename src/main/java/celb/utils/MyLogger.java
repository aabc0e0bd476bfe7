/*
 * Fixes an android.util.Log tag once so callers log through d, e and v. Each getLogger call makes
 * a new instance; none is cached.
 */
package celb.utils;

import android.util.Log;

/** A log under one tag. */
public class MyLogger {
    private final String tag;

    private MyLogger(String tag) {
        this.tag = tag;
    }

    public static MyLogger getLogger(String tag) {
        return new MyLogger(tag);
    }

    public void d(String msg) {
        Log.d(tag, msg);
    }

    public void e(String msg) {
        Log.e(tag, msg);
    }

    public void v(String msg) {
        Log.v(tag, msg);
    }
}
