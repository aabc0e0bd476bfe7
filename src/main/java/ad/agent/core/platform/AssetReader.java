/*
 * Routes ad requests to per-format agents that a subclass places in the public agent fields.
 * loadAD, openAD, closeAD and clearTimeOutAd each read the tracker's ad name, turn it into a
 * branch index by hash code and then an exact string match, and call the matching agent. loadAD
 * first defers itself through TaskScheduler while the init agent is not yet initialized or a
 * one-shot delay is pending, and reaches loadAdByName only when neither holds. The init agent is
 * shared: loadAdSource starts its initialization and openSplash hands it to the splash agent
 * before opening. Lifecycle hooks default to no-ops for subclasses to override.
 */
package ad.agent.core.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ad.agent.core.agents.BannerAgent;
import ad.agent.core.agents.BaseAgent;
import ad.agent.core.agents.InitAgent;
import ad.agent.core.agents.InterstitialAgent;
import ad.agent.core.agents.MsgAgent;
import ad.agent.core.agents.RewardVideoAgent;
import ad.agent.core.agents.SplashAgent;
import ad.agent.core.nativead.NativeAd;
import ad.agent.util.common.tools.Logger;
import ad.agent.util.common.tools.TaskScheduler;

public abstract class AssetReader {
    /**
     * Set by calling getLogTag while the object is being constructed, so a subclass override runs
     * before that subclass's own field initializers. An override that reads instance fields would
     * see their default values here.
     */
    public String TAG = getLogTag();

    public abstract String getName();

    /**
     * The default reports success without touching the activity. Subclasses that need setup
     * override it.
     */
    public boolean init(Activity activity) {
        return true;
    }

    //load the AdData
    public void loadAdSource(AdSource ad) {
        // The field is read once into a local, so the null check and the call act on the same
        // object even if the field is reassigned in between.
        InitAgent baseInitAgent = this.baseInitAgent;
        // Initialization starts only while the agent's initAd flag is false. Once it is true, this
        // method does nothing.
        if (baseInitAgent != null && !baseInitAgent.initAd) {
            // The callback overrides no methods, so this method learns nothing about the outcome
            // of initialization.
            baseInitAgent.initAd(ad, new InitAgent.InitCallback() {

            });
        }
    }

    //Splash
    public void openSplash (String adId,String adSlot,String adType,String adExtra) {
        SplashAgent baseSplashAgent = this.baseSplashAgent;
        if (baseSplashAgent!=null) {
            // The splash agent gets the current init agent, possibly null, before open, so open
            // runs with the same init agent that loadAD checks.
            baseSplashAgent.initAd = baseInitAgent;

            baseSplashAgent.open(adId,adSlot,adType,adExtra);
        }else {

            // Without a splash agent the open is skipped and only a log line records it.
            Logger.i(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 4));
        }

    }
    //check the Ad
    public abstract void checkAD(ActivityTracker activityTracker);

    /**
     * Entry point for loading. It either schedules a later retry of itself or goes straight on to
     * dispatch by ad name.
     */
    public void loadAD(final ActivityTracker activityTracker) {
        Logger.d(TAG, HexDecryptUtils.decrypt(new byte[]{}, 171)+activityTracker.getAdName());
        String adName = activityTracker.getAdName();
        InitAgent baseInitAgent = this.baseInitAgent;
        // && binds tighter than ||, so loading is deferred when an init agent exists but is not
        // initialized, or when any delay is pending, even with no init agent.
        if (baseInitAgent != null && !baseInitAgent.initAd || delayLoadAdTime!=0) {
            Logger.d(TAG, activityTracker.getLogPrefix() + Base64DecryptUtils.decrypt(new byte[]{}, 221) + activityTracker.getAdName());
            // retry after 2s while the init agent is not ready, else wait the configured delay once
            long delay = 2* 1000;
            // If the init agent is missing or ready, the deferral was caused by the delay. For
            // example, with delayLoadAdTime 3 and a ready agent, the retry comes after 3000 and
            // the delay is cleared so that retry loads. With an unready agent it retries every
            // 2000 until ready, then waits the 3-second delay once.
            if (baseInitAgent == null || baseInitAgent.initAd) {
                delay = delayLoadAdTime * 1000;
                delayLoadAdTime = 0;
            }
            TaskScheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    // The retry re-enters loadAD, so the init flag and the delay are checked again
                    // rather than loading blindly.
                    loadAD(activityTracker);
                }
            }, delay);

            return;
        }
        // Reached only with no pending delay and either no init agent or an initialized one.
        loadAdByName(adName,activityTracker);


    }

    /**
     * Maps the ad name to one agent call. An unmatched name, or a matched name whose agent is
     * null, loads nothing.
     */
    private void loadAdByName(String adName, ActivityTracker activityTracker) {
        // resolve the ad type to a branch index
        int index = -1;
        // The hash code only narrows the candidates. The equals check inside each case confirms
        // the name, so a hash collision leaves index at -1.
        switch (adName.hashCode()) {
            case -1643404568:
                if (adName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 208))) {
                    index = 0;
                }
                break;
            case -1396342996:
                if (adName.equals(HexDecryptUtils.decrypt(new byte[]{}, 209))) {
                    index = 1;
                }
                break;
            case -985760068:
                if (adName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 194))) {
                    index = 2;
                }
                break;
            case -895866265:
                if (adName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 137))) {
                    index = 3;
                }
                break;
            case 108417:
                if (adName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 83))) {
                    index = 4;
                }
                break;
            case 3091780:
                if (adName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 245))) {
                    index = 5;
                }
                break;
            case 3226745:
                if (adName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 9))) {
                    index = 6;
                }
                break;
            case 112202875:
                if (adName.equals(HexDecryptUtils.decrypt(new byte[]{}, 180))) {
                    index = 7;
                }
                break;
            case 115328330:
                if (adName.equals(HexDecryptUtils.decrypt(new byte[]{}, 246))) {
                    index = 8;
                }
                break;
            case 433879839:
                if (adName.equals(HexDecryptUtils.decrypt(new byte[]{}, 113))) {
                    index = 9;
                }
                break;
            case 797318756:
                if (adName.equals(HexDecryptUtils.decrypt(new byte[]{}, 130))) {
                    index = 10;
                }
                break;
            default:
                break;
        }
        // The message agent serves several indexes through different methods (fetch, request,
        // preload, load, prepare), and the interstitial agent has both loadAd and requestAd. The
        // index therefore picks both the agent and the method.
        switch (index) {
            case 0:
                if (baseMsgAgent != null) {
                    baseMsgAgent.fetchAd(activityTracker);
                }
                break;

            case 1:
                if (baseBannerAgent != null) {
                    baseBannerAgent.loadAd(activityTracker);
                }
                break;

            case 2:
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.loadAd(activityTracker);
                }
                break;

            case 3:
                if (baseSplashAgent != null) {
                    baseSplashAgent.loadAd(activityTracker);
                }
                break;

            case 4:
                if (baseMsgAgent != null) {
                    baseMsgAgent.requestAd(activityTracker);
                }
                break;

            case 5:
                if (baseMsgAgent != null) {
                    baseMsgAgent.preloadAd(activityTracker);
                }
                break;

            // Indexes 6 and 10 are two different names that both end in the message agent's
            // loadAd.
            case 6:
            case 10:
                if (baseMsgAgent != null) {
                    baseMsgAgent.loadAd(activityTracker);
                }
                break;

            case 7:
                if (baseRewardVideoAgent != null) {
                    baseRewardVideoAgent.loadAd(activityTracker);
                }
                break;

            case 8:
                if (baseMsgAgent != null) {
                    baseMsgAgent.prepareAd(activityTracker);
                }
                break;

            case 9:
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.requestAd(activityTracker);
                }
                break;

            // Only an unrecognised name reaches this warning. A recognised name with a null agent
            // falls through its case silently.
            default:
                activityTracker.logWarning("", Base64DecryptUtils.decrypt(new byte[]{}, 98));
                break;
        }
    }

    /**
     * The default does nothing. A subclass that supports combined load-and-show overrides it.
     */
    public void loadAndShowAD(ActivityTracker activityTracker) {}

    /**
     * Shows a loaded ad. Names are matched the same way as in loadAdByName, but only six branches
     * exist here, so names handled only for loading end in the warning.
     */
    public void openAD(ActivityTracker activityTracker,AdContainer adRoot) {
        Logger.d(TAG, HexDecryptUtils.decrypt(new byte[]{}, 252)+activityTracker.getAdName());
        String adName = activityTracker.getAdName();
        int index = -1;
        switch (adName.hashCode()) {
            case -1643404568:
                if (adName.equals(HexDecryptUtils.decrypt(new byte[]{}, 188))) {
                    index = 0;
                }
                break;
            case -1396342996:
                if (adName.equals(HexDecryptUtils.decrypt(new byte[]{}, 167))) {
                    index = 1;
                }
                break;
            case -985760068:
                if (adName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 153))) {
                    index = 2;
                }
                break;
            case -895866265:
                if (adName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 111))) {
                    index = 3;
                }
                break;
            case 112202875:
                if (adName.equals(HexDecryptUtils.decrypt(new byte[]{}, 63))) {
                    index = 4;
                }
                break;
            case 433879839:
                if (adName.equals(HexDecryptUtils.decrypt(new byte[]{}, 250))) {
                    index = 5;
                }
                break;
            default:
                break;
        }
        switch (index) {
            case 0:
                // this type has nothing to open here
                break;

            // Only the banner and splash branches pass adRoot on to the agent. The interstitial
            // and reward video calls ignore the container.
            case 1:
                if (baseBannerAgent != null) {
                    baseBannerAgent.showAd(activityTracker, adRoot);
                }
                break;

            case 2:
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.showAd(activityTracker);
                }
                break;

            case 3:
                if (baseSplashAgent != null) {
                    baseSplashAgent.showAd(activityTracker, adRoot);
                }
                break;

            case 4:
                if (baseRewardVideoAgent != null) {
                    baseRewardVideoAgent.showAd(activityTracker);
                }
                break;

            case 5:
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.displayAd(activityTracker);
                }
                break;

            default:
                activityTracker.logWarning("", Base64DecryptUtils.decrypt(new byte[]{}, 88));
                break;
        }


    }

    /**
     * Closes the ad named by the tracker. It covers five branches, fewer than loading does, and
     * unknown names only log a warning.
     */
    public void closeAD(ActivityTracker activityTracker) {
        Logger.d(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 206)+activityTracker.getAdName());

        String adName = activityTracker.getAdName();
        int index = -1;
        switch (adName.hashCode()) {
            case -1396342996:
                if (adName.equals(HexDecryptUtils.decrypt(new byte[]{}, 78))) {
                    index = 0;
                }
                break;
            case -985760068:
                if (adName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 24))) {
                    index = 1;
                }
                break;
            case -895866265:
                if (adName.equals(HexDecryptUtils.decrypt(new byte[]{}, 115))) {
                    index = 2;
                }
                break;
            case 112202875:
                if (adName.equals(HexDecryptUtils.decrypt(new byte[]{}, 223))) {
                    index = 3;
                }
                break;
            case 433879839:
                if (adName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 24))) {
                    index = 4;
                }
                break;
            default:
                break;
        }
        switch (index) {
            case 0:
                if (baseBannerAgent != null) {
                    baseBannerAgent.closeAd(activityTracker);
                }
                break;
            case 1:
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.closeAd(activityTracker);
                }
                break;
            case 2:
                if (baseSplashAgent != null) {
                    // The splash close takes no tracker, so it cannot tell which splash request it
                    // is closing.
                    baseSplashAgent.closeAd();
                }
                break;
            case 3:
                if (baseRewardVideoAgent != null) {
                    baseRewardVideoAgent.closeAd(activityTracker);
                }
                break;
            case 4:
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.dismissAd(activityTracker);
                }
                break;
            default:
                // Unknown names are logged on the tracker instead of throwing, as in the other
                // dispatch methods.
                activityTracker.logWarning("", HexDecryptUtils.decrypt(new byte[]{}, 180));
                break;
        }

    }

    /**
     * Section for Agent
     */
    public MsgAgent baseMsgAgent;

    /**
     * Like baseMsgAgent above, each agent field is public and starts null until a subclass or
     * other code sets it. Every dispatch method checks its agent for null and skips the call when
     * it is unset.
     */
    public BannerAgent baseBannerAgent;

    public SplashAgent baseSplashAgent;

    public InterstitialAgent baseIntersitialAgent;

    public RewardVideoAgent baseRewardVideoAgent;

    /**
     * Shared by loadAdSource, which initializes it, loadAD, which waits on its initAd flag, and
     * openSplash, which hands it to the splash agent.
     */
    public InitAgent baseInitAgent;


    //应用启动默认实现
    public void applicationOnCreate(Application application) {

    }

    //应用启动默认实现
    public void applicationAttachBaseContext(Application application, Context base) {

    }

    /**
     * Override function
     */
    public void onResume() {

    }

    /**
     * Override function
     */
    public void onPause() {

    }

    /**
     * Override function
     */
    public void onDestroy() {

    }

    /**
     * Override function
     *
     * @return true 表示当前处理完成，如果返回false则需要系统來处理
     */
    public boolean onBackPressed() {
        // By default back presses are left to the system. Subclasses return true after consuming
        // one.
        return false;
    }



    /**
     * One-shot delay in seconds, going by the 2-second retry comment and the times-1000 conversion
     * in loadAD. Zero means none. loadAD resets it to 0 after using it once.
     */
    private int delayLoadAdTime = 0;

    /**
     * Takes effect on the next loadAD call, which waits this long once before loading.
     */
    public void setDelayLoadAdTime(int delay) {
        delayLoadAdTime = delay;
    }

    public int getDelayLoadAdTime() {
        return delayLoadAdTime;
    }


    /**
     * Override function
     */
    public String getLogTag() {
        // The default uses this base class's simple name, so every subclass logs under the same
        // tag unless it overrides this.
        return AssetReader.class.getSimpleName();
    }

    /**
     * Cancels a pending timeout for the tracker's ad. The name chooses the agent and the tracker's
     * ad key chooses what to cancel.
     */
    public void clearTimeOutAd(ActivityTracker activityTracker) {
        Logger.d(TAG,HexDecryptUtils.decrypt(new byte[]{}, 179)+activityTracker.getAdName());
        String adName = activityTracker.getAdName();
        int index = -1;
        switch (adName.hashCode()) {
            case -2143881299:
                if (adName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 243))) {
                    index = 0;
                }
                break;
            case -1733298371:
                if (adName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 177))) {
                    index = 1;
                }
                break;
            case -1396342996:
                if (adName.equals(HexDecryptUtils.decrypt(new byte[]{}, 146))) {
                    index = 2;
                }
                break;
            case -985760068:
                if (adName.equals(HexDecryptUtils.decrypt(new byte[]{}, 164))) {
                    index = 3;
                }
                break;
            case -895866265:
                if (adName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 115))) {
                    index = 4;
                }
                break;
            case 108417:
                if (adName.equals(HexDecryptUtils.decrypt(new byte[]{}, 56))) {
                    index = 5;
                }
                break;
            case 3091780:
                if (adName.equals(HexDecryptUtils.decrypt(new byte[]{}, 58))) {
                    index = 6;
                }
                break;
            case 3226745:
                if (adName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 145))) {
                    index = 7;
                }
                break;
            case 112202875:
                if (adName.equals(HexDecryptUtils.decrypt(new byte[]{}, 6))) {
                    index = 8;
                }
                break;
            case 115328330:
                if (adName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 62))) {
                    index = 9;
                }
                break;
            case 433879839:
                if (adName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 179))) {
                    index = 10;
                }
                break;
            case 797318756:
                if (adName.equals(HexDecryptUtils.decrypt(new byte[]{}, 36))) {
                    index = 11;
                }
                break;
            case 2027751386:
                if (adName.equals(HexDecryptUtils.decrypt(new byte[]{}, 234))) {
                    index = 12;
                }
                break;
            default:
                break;
        }
        BaseAgent agent;
        // The mapping is many-to-one: seven indexes plus index 9 share the message agent, and
        // indexes 3 and 10 share the interstitial agent. Every branch calls the same
        // cancelTimeOut, so only the agent differs.
        switch (index) {
            case 0:
            case 1:
            case 5:
            case 6:
            case 7:
            case 11:
            case 12:
                agent = baseMsgAgent;
                break;
            case 2:
                agent = baseBannerAgent;
                break;
            case 3:
            case 10:
                agent = baseIntersitialAgent;
                break;
            case 4:
                agent = baseSplashAgent;
                break;
            case 8:
                agent = baseRewardVideoAgent;
                break;
            case 9:
                agent = baseMsgAgent;
                break;
            default:
                activityTracker.logWarning("", Base64DecryptUtils.decrypt(new byte[]{}, 165));
                return;
        }
        // A recognised name whose agent is unset returns without a warning, unlike an unrecognised
        // name.
        if (agent == null) {
            return;
        }
        // Cancellation is keyed by getAdKey rather than the ad name, so separate requests of the
        // same format can be cancelled independently.
        agent.cancelTimeOut(activityTracker.getAdKey());


    }

    /**
     * The default offers no native ad. Callers must handle null unless a subclass overrides this.
     */
    public NativeAd getNativeAd(ActivityTracker activityTracker) {
        return null;
    }



}
