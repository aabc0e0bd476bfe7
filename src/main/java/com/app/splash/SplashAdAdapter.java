/*
 * Adapts the AssetReader lifecycle and ad callbacks to the SplashService singleton, forwarding the
 * open, load, close and timeout-clearing calls unchanged along with their tracker. Setup happens
 * in loadAdSource, which hands the source's application to SplashService, reads a resource value
 * into the static isAcBackOpen flag and touches the AdInitializer singleton. onDestroy tears down
 * SplashService for AdManager2's current target before the base class cleans up.
 */
package com.app.splash;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.resource.ResValue;

import ad.service.splash.SplashService;
import ad.agent.core.platform.ActivityTracker;
import ad.agent.adapter.core.AdManager2;
import ad.agent.core.platform.AdSource;
import ad.agent.core.platform.AssetReader;
import ad.agent.core.platform.AdContainer;
import ad.agent.adapter.init.boot.AdInitializer;
import ad.agent.common.tools.log.Logger;

public class SplashAdAdapter extends AssetReader {
    public static final String adapterName = HexDecryptUtils.decrypt(new byte[]{}, 180);
    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 204);
    public boolean isinitBH = false;
    /**
     * Static, so the value written by the most recent loadAdSource call is shared by every
     * instance of this adapter.
     */
    public static boolean isAcBackOpen = false;


    @Override
    public boolean init(Activity activity) {
        // Lets AssetReader do its own setup first; this override then always reports success.
        super.init(activity);
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 60),
                Base64DecryptUtils.decrypt(new byte[]{}, 66));
        return true;
    }


    @Override
    public void openAD(ActivityTracker tracker, AdContainer placeholder) {
        SplashService.getInstance().open(tracker, placeholder);
    }


    @Override
    public void openSplash(String first, String second, String third, String fourth) {
        SplashService.getInstance().openSplash(first, second, third, fourth);
    }

    public void openSplash(ActivityTracker tracker, String extra) {
        SplashService.getInstance().openSplash(tracker, extra);
    }


    @Override
    public void closeAD(ActivityTracker tracker) {
        SplashService.getInstance().close(tracker);
    }

    @Override
    public void loadAD(ActivityTracker tracker) {
        SplashService.getInstance().load(tracker);
    }

    @Override
    public void clearTimeOutAd(ActivityTracker tracker) {
        SplashService.getInstance().clearTimeOut(tracker);
    }




    @Override
    public void checkAD(ActivityTracker tracker) {

    }


    @Override
    public void onDestroy() {
        // Tears down SplashService for whatever target AdManager2 holds at this moment, and does
        // so before the base class runs its own cleanup.
        SplashService.getInstance().destroy(AdManager2.getInstance().getTarget());
        super.onDestroy();
    }

    @Override
    public String getName() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 89);
    }


    @Override
    public void onPause() {
        super.onPause();
        Logger.info(Base64DecryptUtils.decrypt(new byte[]{}, 70),
                HexDecryptUtils.decrypt(new byte[]{}, 201));
    }


    @Override
    public void loadAdSource(AdSource info) {
        SplashService.getInstance().loadSource(info.getApplication());
        // The flag is true only on an exact, case-sensitive match; equals is called on the
        // ResValue result, so getStr must return a non-null string here.
        isAcBackOpen = ResValue.getStr(Base64DecryptUtils.decrypt(new byte[]{}, 55))
                .equals(HexDecryptUtils.decrypt(new byte[]{}, 146));
        // Called only so that the singleton is created or fetched; the returned instance is not
        // kept.
        AdInitializer.getInstance();
    }


}
