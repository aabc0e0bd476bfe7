/*
 * Adapts the AnalyticsAgent interface to Umeng analytics. Lifecycle, page, event and profile calls
 * go to MobclickAgent, while the game economy and level calls go to UMGameAgent. init starts
 * StatsManager once and sets inited, but only onResume, onPause and onDestroy check that flag;
 * every other call forwards at once. applicationOnCreate pre-initializes Umeng with a setting read
 * through AdFeedLoader and the device ID, and several hooks are left empty.
 */
package com.milevio;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.info.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import app.sdk.common.util.helper.Logger;
import app.sdk.common.util.helper.AdFeedLoader;
import app.sdk.core.base.AnalyticsAgent;
import app.sdk.sdk.stats.StatsManager;

public class StatsAgent extends AnalyticsAgent {
    /**
     * Set by init; gates forwarding of the activity lifecycle calls.
     */
    private boolean inited = false;
    private static final String TAG = null;

    // Maps the caller's pay source into the range passed to Umeng; anything outside falls back to 1
    private static int convertPayType(int reason) {
        int id;
        // Examples: 5 gives 25, 29 gives 49, 120 gives 70, 149 gives 99, and 30 or 0 give 1.
        // Results stay within 1 to 99.
        if (reason >= 1 && reason <= 29) {
            id = reason + 20;
        } else if (reason >= 100 && reason < 150) {
            id = (reason + 50) - 100;
        } else {
            id = 1;
        }
        if (id <= 0 || id >= 100) {
            return 1;
        }
        return id;
    }

    /**
     * Returns a two-element array holding the device ID in slot 0 and the MAC in slot 1. The slots
     * stay null when context is null, and if a lookup throws, that slot and any after it stay
     * null.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return deviceInfo;
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void setOpenGLContext(GL10 gl10) {
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void setDebugMode(boolean debug) {
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public boolean init(Context context) {
        // Only the first call starts StatsManager; later calls just return true.
        if (!this.inited) {
            StatsManager.init(context);
        }
        this.inited = true;
        return true;
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void applicationAttachBaseContext(Application app) {

    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void applicationOnCreate(Application app) {
        // Pre-initializes Umeng with a value from AdFeedLoader, looked up under a decoded key,
        // together with DeviceInfo's device ID.
        UMConfigure.preInit(app, AdFeedLoader.getSetting(app,HexDecryptUtils.decrypt(new byte[]{},154)), DeviceInfo.getDeviceId());
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void onPageStart(String name) {
        MobclickAgent.onPageStart(name);
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void onPageEnd(String name) {
        MobclickAgent.onPageEnd(name);
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void onCreate(Activity activity) {
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void onResume(Activity activity) {
        if (this.inited) {
            MobclickAgent.onResume(activity);
        }
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void onPause(Activity activity) {
        if (this.inited) {
            MobclickAgent.onPause(activity);
        }
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void onDestroy(Activity activity) {
        if (this.inited) {
            // Activity destruction is reported to Umeng as a process kill.
            MobclickAgent.onKillProcess(activity);
        }
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void setFirstLaunchEvent(Context context, List<String> list) {
        MobclickAgent.setFirstLaunchEvent(context, list);
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void pay(double cash, double coin, int source) {
        // The source is remapped through convertPayType, whereas the bonus methods pass source
        // unchanged.
        UMGameAgent.pay(cash, coin, convertPayType(source));
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void pay(double cash, String item, int amount, double price, int source) {
        UMGameAgent.pay(cash, item, amount, price, convertPayType(source));
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void buy(String item, int customCount, double virtualCoin) {
        UMGameAgent.buy(item, customCount, virtualCoin);
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void use(String item, int customCount, double coinDiff) {
        UMGameAgent.use(item, customCount, coinDiff);
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void bonus(double coin, int source) {
        UMGameAgent.bonus(coin, source);
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void bonus(String item, int amount, double price, int source) {
        UMGameAgent.bonus(item, amount, price, source);
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void finishLevel(String level, String result) {
        // Only the level goes to Umeng; result is not forwarded, and failLevel does the same.
        UMGameAgent.finishLevel(level);
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void failLevel(String level, String result) {
        UMGameAgent.failLevel(level);
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void event(Context context, String event) {
        event(context, event, (HashMap) null);
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void event(Context context, String event, String label) {
        HashMap<String, String> map = new HashMap<>();
        // The label is stored under the event name itself as the key.
        map.put(event, label);
        event(context, event, map);
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void event(Context context, String event, HashMap<String, String> map) {
        // param comes from StatsManager.copyValues and is the map that gets modified and sent.
        HashMap param = StatsManager.copyValues(map);
        Logger.log(HexDecryptUtils.decrypt(new byte[]{},187), Base64DecryptUtils.decrypt(new byte[]{},19) + event + Base64DecryptUtils.decrypt(new byte[]{},140) + param);
        // For one specific event carrying a specific key, the string value is re-put as an Integer
        // under another key. The entry is removed before parseInt runs, so a non-numeric value
        // ends with the entry dropped and the stack trace printed.
        if (TextUtils.equals(event, Base64DecryptUtils.decrypt(new byte[]{},140)) && param.containsKey(HexDecryptUtils.decrypt(new byte[]{},33))) {
            try {
                String level = (String) param.get(Base64DecryptUtils.decrypt(new byte[]{},52));
                param.remove(HexDecryptUtils.decrypt(new byte[]{},58));
                param.put(HexDecryptUtils.decrypt(new byte[]{},129), Integer.parseInt(level));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        // An empty parameter map is sent to Umeng as null.
        if (param.size() == 0) {
            MobclickAgent.onEventObject(context, event, null);
        } else {
            MobclickAgent.onEventObject(context, event, param);
        }
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void eventValue(Context context, String event, HashMap<String, String> map, int duration) {
        // Unlike event, the map goes to Umeng directly without passing through
        // StatsManager.copyValues.
        MobclickAgent.onEventValue(context, event, map, duration);
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void profileSignIn(String uid) {
        MobclickAgent.onProfileSignIn(uid);
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void profileSignIn(String provider, String uid) {
        MobclickAgent.onProfileSignIn(provider, uid);
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    @Override // app.sdk.core.base.AnalyticsAgent
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
