/*
 * Mirrors a host activity's lifecycle into an androidx LifecycleRegistry and into
 * LifecycleDispatcher, and turns launch intents into parameters for GameSdk. The host calls each
 * on* method from its own callback, and each one moves the registry so observers of getLifecycle
 * follow the activity. The first resume may show an ad. Every resume and every new intent runs
 * handleDeeplink, which gathers extras and URI query values into a string map and hands it to
 * GameSdk.setDeeplinkParams.
 */
package com.evsator;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

import app.sdk.ads.manager.AdManager;
import app.sdk.core.common.util.Logger;
import app.sdk.core.internal.launch.LaunchActivityRegistry;
import app.sdk.core.internal.lifecycle.AdFeedLoader;
import app.sdk.core.internal.lifecycle.LifecycleDispatcher;

public class GameLifecycleDelegate {
    public LifecycleRegistry lifecycleRegistry;
    /**
     * False until the first onResume; tryShowAd gets its negation, so only that first call counts
     * as a first resume.
     */
    private boolean resumed;

    /** Khởi tạo theo vòng đời Activity (nếu Activity implement LifecycleOwner). */
    public GameLifecycleDelegate(LifecycleOwner activity) {
        lifecycleRegistry = new LifecycleRegistry(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LifecycleDispatcher.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onPause(Activity activity) {
        // The registry moves to ON_PAUSE before the dispatcher's pause handling runs, so observers
        // already see the paused state.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        LifecycleDispatcher.onPause(activity);
    }

    /** Trả về Lifecycle để đăng ký observer (lifecycle-aware tracking). */
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public void onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Logger.log(HexDecryptUtils.decrypt(new byte[]{
        }, 231),HexDecryptUtils.decrypt(new byte[]{
        }, 160));
    }

    public void tryShowAd(boolean isFirstResume) {
        int hideAdFlag = GameSdk.getInstance().getHideAdFlag();
        // The ad shows only on the first resume and only when the game has not set the flag to 1:
        // a first resume with flag 0 shows it, while a later resume or flag 1 shows nothing.
        if (isFirstResume && hideAdFlag != 1) {
            AdManager.getInstance()
                    .showAd();
        }
    }

    public void onResume(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        LifecycleDispatcher.onResume(activity);
        // Reads the field before setting it, so the first call passes true and every later call
        // passes false.
        tryShowAd(!resumed);
        resumed = true;
        Logger.log(HexDecryptUtils.decrypt(new byte[]{
        }, 215),HexDecryptUtils.decrypt(new byte[]{
        }, 54));

       // The activity's current intent is parsed on every resume, so a launch deeplink is stored
       // again each time the screen comes back.
       Intent intent = activity.getIntent();
        handleDeeplink(intent);
    }

    public final void handleDeeplink(Intent intent) {
        if (intent == null) {
            return;
        }

        ComponentName componentName = intent.getComponent();
        // Only intents aimed at a component whose class name contains the registry's target class
        // name are read; the match is by substring.
        if (componentName != null && componentName.getClassName().contains(LaunchActivityRegistry.getInstance().getTargetClassName())) {
            Bundle extras = intent.getExtras();
            // An intent without extras returns here, before its data URI's query values are read.
            if (extras == null) {
                return;
            }

            HashMap<String, String> params = new HashMap<>();

            for (String key : extras.keySet()) {
                Logger.log(Base64DecryptUtils.decrypt(new byte[]{
                }, 114),Base64DecryptUtils.decrypt(new byte[]{
                }, 100) +  key + Base64DecryptUtils.decrypt(new byte[]{
                }, 64) +  extras.get(key));

                Object value = extras.get(key);
                if (value == null) continue;

                // Values become strings: text as it is, long, int and boolean through
                // String.valueOf, and anything else through its own toString.
                if (value instanceof String) {
                    params.put(key, extras.getString(key));
                } else if (value instanceof Long) {
                    params.put(key, String.valueOf(extras.getLong(key)));
                } else if (value instanceof Integer) {
                    params.put(key, String.valueOf(extras.getInt(key)));
                } else if (value instanceof Boolean) {
                    params.put(key, String.valueOf(extras.getBoolean(key)));
                } else {
                    params.put(key, String.valueOf(extras.get(key)));
                }
            }

            // Query values go in after the extras, so a name in both keeps the URI's value: an
            // extra level=3 with ?level=5 gives 5.
            Uri uri = intent.getData();
            if (uri != null) {
                for (String paramName : uri.getQueryParameterNames()) {
                    String paramValue = uri.getQueryParameter(paramName);
                    params.put(paramName, paramValue);

                    Logger.log(Base64DecryptUtils.decrypt(new byte[]{
                    }, 28),Base64DecryptUtils.decrypt(new byte[]{
                    }, 78) + paramName + HexDecryptUtils.decrypt(new byte[]{
                    }, 118) + paramValue);
                }
            }

            // An empty map leaves the parameters that GameSdk already holds in place; a non-empty
            // one replaces them whole.
            if (params.size() > 0) {
                GameSdk.getInstance().setDeeplinkParams(params);
            }
        }
    }

    public void onCreate(Bundle savedInstanceState, Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        LifecycleDispatcher.onCreate(activity);
        AdFeedLoader.setLifecycleState(4);
        // Registers the activity with LaunchActivityRegistry, the same registry whose target class
        // name handleDeeplink checks.
        LaunchActivityRegistry.getInstance().bindActivity(activity);
    }

    public void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public void onRestart() {
    }

    public void onNewIntent(Activity activity, Intent intent) {
        LifecycleDispatcher.onNewIntent(activity, intent);
        Logger.log(HexDecryptUtils.decrypt(new byte[]{
        }, 58),Base64DecryptUtils.decrypt(new byte[]{
        }, 93) + intent);
        // A new intent is parsed directly, not through the activity's getIntent.
        handleDeeplink(intent);
    }

    public void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    /** Unity reads the back key itself (onKeyDown/onKeyUp); the activity must not finish on it. */
    public void onBackPressed() {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        Logger.debug(GameLifecycleDelegate.class.getSimpleName(), "window focus " + hasFocus);
    }
}
