/*
 * Records the full-screen state of a context's activity as a bitmask and reapplies such a mask
 * later. Callers typically call getFullScreenFlags before changing the screen and pass its result
 * to applyFullScreenFlags afterwards. The mask covers three separate states: the bridge action
 * bar, the activity's framework ActionBar, and the window's FLAG_FULLSCREEN. hideFullScreen forces
 * all three hidden or full screen without recording the previous state, so a caller that wants to
 * restore it must capture the flags first.
 */
package com.qq.ad.comm.plugin.util;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.actionbar.ActionBarBridge;
import com.qq.e.comm.plugin.actionbar.ActionBarWrapper;

public class FullScreenUtil {
  /**
   * The constants come in pairs, one bit per state, so one int can describe all three states at
   * once. When neither bit of a pair is set, that state was not recorded and is left untouched on
   * apply.
   */
  public static final int STATE_FORCE = 1;

  public static final int STATE_NO_FORCE = 1 << 1;

  public static final int STATE_HAS_ACTIONBAR = 1 << 2;

  public static final int STATE_NO_ACTIONBAR = 1 << 3;

  public static final int STATE_FLAG_NOT_FULL_SCREEN = 1 << 4;

  public static final int STATE_FLAG_FULL_SCREEN = 1 << 5;

  @TargetApi(11)
  public static int getFullScreenFlags(Context context) {
    int fullScreenFlag = 0;
    ActionBarBridge bridge = ActionBarBridge.from(context);
    if (bridge != null) {
      if (isActionBarShown(bridge)) {
        fullScreenFlag |= STATE_HAS_ACTIONBAR;
      } else {
        fullScreenFlag |= STATE_NO_ACTIONBAR;
      }
    }
    Activity activity = getActivity(context);
    if (activity != null) {
      ActionBar actionBar = activity.getActionBar();
      if (actionBar != null) {
        if (actionBar.isShowing()) {
          fullScreenFlag |= STATE_FORCE;
        } else {
          fullScreenFlag |= STATE_NO_FORCE;
        }
      }
      WindowManager.LayoutParams params = activity.getWindow().getAttributes();
      if (params != null) {
        if ((params.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) > 0) {
          fullScreenFlag |= STATE_FLAG_FULL_SCREEN;
        } else {
          fullScreenFlag |= STATE_FLAG_NOT_FULL_SCREEN;
        }
      }
    }
    return fullScreenFlag;
  }

  @TargetApi(11)
  public static void applyFullScreenFlags(Context context, int fullScreenFlag) {
    ActionBarBridge bridge = ActionBarBridge.from(context);
    if (bridge != null) {
      // If both bits of the pair are set, the "shown" bit wins here.
      if ((fullScreenFlag & STATE_HAS_ACTIONBAR) > 0) {
        setActionBarShown(bridge, true);
      } else if ((fullScreenFlag & STATE_NO_ACTIONBAR) > 0) {
        setActionBarShown(bridge, false);
      }
    }

    Activity activity = getActivity(context);

    if (activity != null) {
      ActionBar actionBar = activity.getActionBar();
      if (actionBar != null) {
        // Here the "hide" bit is tested first, the opposite order from the bridge check above, so
        // a mask with both bits set hides the framework action bar.
        if ((fullScreenFlag & STATE_NO_FORCE) > 0) {
          actionBar.hide();
        } else if ((fullScreenFlag & STATE_FORCE) > 0) {
          actionBar.show();
        }
      }

      // The "not full screen" bit takes precedence when both window bits are present.
      if ((fullScreenFlag & STATE_FLAG_NOT_FULL_SCREEN) > 0) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      } else if ((fullScreenFlag & STATE_FLAG_FULL_SCREEN) > 0) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }
    }

  }

  /**
   * bridge must be non-null, because it is dereferenced at once. Animation is switched off before
   * every show or hide and is not switched back on.
   */
  public static void setActionBarShown(ActionBarBridge bridge, boolean show) {
    ActionBarWrapper ab = bridge.getActionBar();
    if (ab != null) {
      ab.setAnimationEnabled(false);
      if (show) {
        ab.show();
      } else {
        ab.hide();
      }
    }
  }

  public static boolean isIcsOrLater() {
    return Build.VERSION.SDK_INT >= 14;
  }

  /**
   * A bridge with no action bar counts as not shown, so the recorded state becomes
   * STATE_NO_ACTIONBAR.
   */
  public static boolean isActionBarShown(ActionBarBridge bridge) {
    ActionBarWrapper ab = bridge.getActionBar();
    return ab == null ? false : ab.isShowing();
  }

  @TargetApi(11)
  public static void hideFullScreen(Context context) {
    ActionBarBridge bridge = ActionBarBridge.from(context);
    if (bridge != null) {
      setActionBarShown(bridge, false);
    }
    Activity activity = getActivity(context);
    if (activity != null) {
      ActionBar actionBar = activity.getActionBar();
      if (actionBar != null) {
        actionBar.hide();
      }
      // setFlags with the same value and mask turns FLAG_FULLSCREEN on and leaves the other window
      // flags unchanged.
      activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

  }

  /**
   * @return whether the class can be loaded and the SDK level is at least 14
   */
  public static boolean isClassAvailable() {
    String className = HexDecryptUtils.decrypt(new byte[] {}, 13);
    try {
      // Class.forName also initializes the class. Only ClassNotFoundException is caught, so other
      // loading errors propagate to the caller.
      Class.forName(className);
      if (Build.VERSION.SDK_INT >= 14) {
        return true;
      }

    } catch (ClassNotFoundException e) {
      return false;
    }
    return false;
  }

  /**
   * @return whether the class can be loaded and the SDK level is at least 14
   */
  public static boolean isAltClassAvailable() {
    String className = Base64DecryptUtils.decrypt(new byte[] {}, 225);
    try {
      Class.forName(className);
      if (Build.VERSION.SDK_INT >= 14) {
        return true;
      }

    } catch (ClassNotFoundException e) {
      return false;
    }
    return false;
  }

  /**
   * Walks down the ContextWrapper chain recursively until it reaches an Activity. Returns null for
   * a null context or a chain that ends in a non-Activity base, such as an application context.
   */
  public static Activity getActivity(Context context) {
    Activity activity = null;
    if (context != null) {
      if (context instanceof Activity) {
        activity = (Activity) context;
      } else if (context instanceof ContextWrapper) {
        activity = getActivity(((ContextWrapper) context).getBaseContext());
      }
    }
    return activity;
  }

}
