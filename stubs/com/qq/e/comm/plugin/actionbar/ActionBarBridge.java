package com.qq.e.comm.plugin.actionbar;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;

/** Stand-in for the ad network SDK's action bar bridge. */
public class ActionBarBridge {
    private final ActionBar actionBar;

    private ActionBarBridge(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** The activity's action bar, or null for a context without one. */
    public static ActionBarBridge from(Context context) {
        ActionBar bar = context instanceof Activity ? ((Activity) context).getActionBar() : null;
        return bar == null ? null : new ActionBarBridge(bar);
    }

    public ActionBarWrapper getActionBar() {
        return new ActionBarWrapper(actionBar);
    }
}
