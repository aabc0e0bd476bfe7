/*
 * The contract an analytics plug-in fulfils: set-up, application and activity lifecycle, page
 * timing, payments and virtual items, rewards, levels, custom events, sign-in and activity results
 * are all abstract, so a subclass must implement each one. Only setAccountId, trackCommonParameter
 * and trackCustomParameter have bodies, and these do nothing unless overridden.
 */
package app.sdk.core.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/** An analytics plug-in that AnalyticsDispatcher loads by class name and hands every analytics call to. */
public abstract class AnalyticsAgent {
    public abstract void setOpenGLContext(GL10 gl10);

    public abstract void setDebugMode(boolean debug);

    public abstract boolean init(Context context);

    public abstract void applicationAttachBaseContext(Application app);

    public abstract void applicationOnCreate(Application app);

    public abstract void onPageStart(String name);

    public abstract void onPageEnd(String name);

    public abstract void onCreate(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void setFirstLaunchEvent(Context context, List<String> list);

    /**
     * Overloaded with the item form below, and bonus is overloaded the same way; a subclass must
     * implement both forms, and the int source is passed through for the implementation to read.
     */
    public abstract void pay(double cash, double coin, int source);

    public abstract void pay(double cash, String item, int amount, double price, int source);

    public abstract void buy(String item, int count, double virtualCoin);

    public abstract void use(String item, int count, double coinDiff);

    public abstract void bonus(double coin, int source);

    public abstract void bonus(String item, int amount, double price, int source);

    public abstract void setPlayerLevel(int level);

    public abstract void startLevel(String level);

    public abstract void finishLevel(String level, String result);

    public abstract void failLevel(String level, String result);

    public abstract void event(Context context, String event);

    public abstract void event(Context context, String event, String label);

    /**
     * Custom events come in several forms (name only, with a label, with a map of values, with a
     * map and a duration); each is abstract, so an agent must accept all of them even if it
     * ignores some.
     */
    public abstract void event(Context context, String event, HashMap<String, String> map);

    public abstract void eventValue(Context context, String event, HashMap<String, String> map, int duration);

    public abstract void profileSignIn(String uid);

    /**
     * Sign-in has two abstract forms, one with a provider and one without, and profileSignOff ends
     * either.
     */
    public abstract void profileSignIn(String provider, String uid);

    public abstract void profileSignOff();

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * Unlike the abstract methods above, these three hooks have empty default bodies, so an agent
     * that keeps no account id or extra parameters needs no code for them.
     */
    public void setAccountId(String accountId) {
    }

    public void trackCommonParameter(Map<String, Object> map) {
    }

    public void trackCustomParameter(String parameter) {
    }
}
