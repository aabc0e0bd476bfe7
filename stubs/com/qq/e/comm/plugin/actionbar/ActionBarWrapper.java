package com.qq.e.comm.plugin.actionbar;

import android.app.ActionBar;

/** Stand-in for the ad network SDK's action bar wrapper: over the activity's action bar. */
public class ActionBarWrapper {
    private final ActionBar actionBar;

    public ActionBarWrapper(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setAnimationEnabled(boolean enabled) {
        actionBar.setShowHideAnimationEnabled(enabled);
    }

    public void show() {
        actionBar.show();
    }

    public void hide() {
        actionBar.hide();
    }

    public boolean isShowing() {
        return actionBar.isShowing();
    }
}
