/*
 * Routes ad records to one of seven handler objects according to each record's action string, and
 * holds ads back until AdSdkManager reports it is enabled. A lazily created shared instance owns
 * the handlers, which the constructor builds and initializes. initAd and reportAd either dispatch
 * at once or keep the ad in adView and start a single load through requestAd, while saveAd queues
 * ads in the listener map until then. When the load callback succeeds, the pending ad is
 * dispatched and each queued ad is replayed through saveAd before the map is cleared.
 * handleAction, showAd and saveAd each turn the action into an index and then call a handler
 * method for that index.
 */
package ad.splash.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import ad.sdk.base.model.AdHolder;
import ad.sdk.base.model.AdInfo;
import ad.sdk.common.util.log.Logger;

public class Placeholder {
    /**
     * Set by the first requestAd call that starts a load and never reset here, so every later
     * requestAd on this instance returns early.
     */
    public boolean allowedKeys;
    /**
     * Handles actions mapped to indexes 0, 1, 2 and 6 in handleAction, showAd and saveAd, and
     * every dispatchAd call whose tag does not match.
     */
    public AdFeedLoader ConfigDecoder;
    /**
     * Handles index 3 in the three routing methods.
     */
    public DeviceInfoJson readXmlTag;
    /**
     * Used only by clearAd.
     */
    public HttpResponse application;
    /**
     * Handles index 8 in the three routing methods.
     */
    public Action2 dialog;
    /**
     * Handles index 5, and receives dispatchAd calls whose tag matches its one constant.
     */
    public AdSource adInfo;
    /**
     * Handles index 7 in the three routing methods.
     */
    public PayOrder addPageCallback;
    /**
     * Handles both index 4 and index 9 in the three routing methods.
     */
    public ActivityTracker bannerView;

    /**
     * Ads queued by saveAd while the manager is disabled, keyed by the ad's tag turned into a
     * string, so a second ad with the same tag replaces the first.
     */
    public Map<String, AdInfo> listener = new HashMap<>();

    /**
     * Each handler is created and then has its init method called before use; the boolean returned
     * by bannerView.isEnabled() is ignored.
     */
    public Placeholder() {
        readXmlTag = new DeviceInfoJson();
        readXmlTag.initConfig();
        application = new HttpResponse();
        application.initApp();
        dialog = new Action2();
        dialog.initDialog();
        ConfigDecoder = new AdFeedLoader();
        ConfigDecoder.initDecoder();
        adInfo = new AdSource();
        adInfo.initSource();
        addPageCallback = new PayOrder();
        addPageCallback.initPay();
        bannerView = new ActivityTracker();
        bannerView.isEnabled();
    }

    /**
     * Shared instance, created on the first getInstance call.
     */
    public static Placeholder closeButton;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static Placeholder getInstance() {
        if (closeButton == null) {
            closeButton = new Placeholder();
        }
        return closeButton;
    }

    /**
     * Holds one pending ad only, so a second initAd or reportAd before the load finishes replaces
     * the first, and only the last one is dispatched.
     */
    public AdInfo adView;

    /**
     * When the manager is enabled, initTrackValue becomes dispatchAd's tag right away; otherwise
     * the ad's tag name is used as the request tag and initTrackValue is kept for the callback.
     */
    public void initAd(AdInfo AdInfo, String initTrackValue) {
        if (AdSdkManager.getInstance().isEnabled()) {
            dispatchAd(AdInfo, initTrackValue);
        } else {
            adView = AdInfo;
            requestAd(AdInfo.getTagName(), initTrackValue);
        }
    }

    /**
     * Builds an ad from six key/value pairs: the four arguments, plus two pairs whose keys and
     * values are fixed decrypted constants. It then follows the same enabled or deferred path as
     * initAd.
     */
    public void reportAd(String NAME, String REQUEST_TAG, String CANCEL_TAG, String REPORT_TAG) {
        HashMap<String, String> adMap = new HashMap<>();
        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 2), NAME);
        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 218), REQUEST_TAG);
        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 94), CANCEL_TAG);
        adMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 110), REPORT_TAG);
        adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 16), Base64DecryptUtils.decrypt(new byte[]{}, 142));
        adMap.put(HexDecryptUtils.decrypt(new byte[]{}, 74), HexDecryptUtils.decrypt(new byte[]{}, 104));
        // The ad's fields come from this map, so its keys must be the ones AdInfo reads.
        AdInfo AdInfo = new AdInfo(adMap);
        if (AdSdkManager.getInstance().isEnabled()) {
            dispatchAd(AdInfo, REPORT_TAG);
        } else {
            // kept, like initAd's ad, until the load callback dispatches it
            adView = AdInfo;
            // REQUEST_TAG is what gets loaded; REPORT_TAG is passed on to be the dispatch tag once
            // loading succeeds.
            requestAd(REQUEST_TAG, REPORT_TAG);
        }
    }

    /**
     * Returns without loading if the manager is already enabled or a load has already started, so
     * loadCache runs at most once per instance. tagValue is captured for the callback.
     */
    public void requestAd(String requestTag, String tagValue) {
        if (AdSdkManager.getInstance().isEnabled() || allowedKeys) {
            return;
        }
        // Set before loadCache is called, so a call that comes back in before the callback runs
        // also returns early.
        allowedKeys = true;
        // Once the SDK is loaded, the pending ad and all queued ads are dispatched
        AdSdkManager.getInstance().loadCache(requestTag, new AdSdkManager.InitCallback() {
            @Override
            public void onSuccess() {
                String reportDecoderValue = HexDecryptUtils.decrypt(new byte[]{}, 254);
                // The log message carries the queue size from before the replay.
                Logger.notifyAdReady(Base64DecryptUtils.decrypt(new byte[]{}, 180), reportDecoderValue + listener.size());
                // The pending ad is dispatched with the tagValue of the request that started the
                // load; adView is not cleared afterwards.
                if (getAdView(Placeholder.this) != null) {
                    notifyAdReady(Placeholder.this, getAdView(Placeholder.this), tagValue);
                }
                if (getListeners(Placeholder.this) != null && getListeners(Placeholder.this).size() > 0) {
                    // The cast is needed because getListeners returns a raw Map.
                    for (AdInfo AdInfo : (Collection<AdInfo>) getListeners(Placeholder.this).values()) {
                        saveAd(AdInfo);
                    }
                    // Clearing after the loop also drops any ad that saveAd queued again because
                    // the manager was still not enabled.
                    getListeners(Placeholder.this).clear();
                }
            }
        });
    }

    public void onActivity(Activity activity) {

    }

    /**
     * Passes the ad to all seven handlers in a fixed order, whatever its action; this is the only
     * method that uses application.
     */
    public void clearAd(AdInfo AdInfo) {
        readXmlTag.destroyAd(AdInfo);
        application.removeAd(AdInfo);
        dialog.tag(AdInfo);
        ConfigDecoder.initBanner(AdInfo);
        adInfo.getTag(AdInfo);
        addPageCallback.setRewarded(AdInfo);
        bannerView.destroyAd(AdInfo);
    }

    public void handleAction(AdInfo AdInfo) {
        // A null action throws NullPointerException at the hashCode switch below.
        String CONTINUE_TAG = AdInfo.getAction();
        Logger.notifyAdReady(Base64DecryptUtils.decrypt(new byte[]{}, 132), Base64DecryptUtils.decrypt(new byte[]{}, 96) + CONTINUE_TAG);
        // Ad type is matched by hash first, then by value
        int actionIndex = -1;
        // The hash switch picks the likely case, and equals confirms it so that hash collisions
        // cannot match. An action that matches nothing leaves the index at -1, and then the second
        // switch does nothing.
        switch (CONTINUE_TAG.hashCode()) {
            case -2143881299:
                if (CONTINUE_TAG.equals(HexDecryptUtils.decrypt(new byte[]{}, 192))) {
                    actionIndex = 0;
                }
                break;
            case -1733298371:
                if (CONTINUE_TAG.equals(HexDecryptUtils.decrypt(new byte[]{}, 47))) {
                    actionIndex = 1;
                }
                break;
            case -1643404568:
                if (CONTINUE_TAG.equals(HexDecryptUtils.decrypt(new byte[]{}, 100))) {
                    actionIndex = 2;
                }
                break;
            case -1396342996:
                if (CONTINUE_TAG.equals(Base64DecryptUtils.decrypt(new byte[]{}, 22))) {
                    actionIndex = 3;
                }
                break;
            case -985760068:
                if (CONTINUE_TAG.equals(Base64DecryptUtils.decrypt(new byte[]{}, 131))) {
                    actionIndex = 4;
                }
                break;
            case -895866265:
                if (CONTINUE_TAG.equals(HexDecryptUtils.decrypt(new byte[]{}, 20))) {
                    actionIndex = 5;
                }
                break;
            case 108417:
                if (CONTINUE_TAG.equals(HexDecryptUtils.decrypt(new byte[]{}, 255))) {
                    actionIndex = 6;
                }
                break;
            case 112202875:
                if (CONTINUE_TAG.equals(Base64DecryptUtils.decrypt(new byte[]{}, 252))) {
                    actionIndex = 7;
                }
                break;
            case 115328330:
                if (CONTINUE_TAG.equals(HexDecryptUtils.decrypt(new byte[]{}, 177))) {
                    actionIndex = 8;
                }
                break;
            case 433879839:
                if (CONTINUE_TAG.equals(HexDecryptUtils.decrypt(new byte[]{}, 78))) {
                    actionIndex = 9;
                }
                break;
            default:
                break;
        }
        // Several indexes share a handler. For example, an action with hash 108417 that equals its
        // constant gets index 6 and goes to ConfigDecoder.saveAd, just like indexes 0 to 2.
        switch (actionIndex) {
            case 0:
            case 1:
            case 2:
            case 6:
                ConfigDecoder.saveAd(AdInfo);
                break;
            case 3:
                readXmlTag.loadAd(AdInfo);
                break;
            case 4:
            case 9:
                bannerView.loadAd(AdInfo);
                break;
            case 5:
                adInfo.handleAdLoad(AdInfo);
                break;
            case 7:
                addPageCallback.clearAd(AdInfo);
                break;
            case 8:
                dialog.showDialog(AdInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Treats the first argument as the request tag and ignores the rest; empty varargs throw
     * ArrayIndexOutOfBoundsException. It returns true whether or not a load started, and a null
     * tagValue later reaches dispatchAd.
     */
    public boolean isEnabled(String... args) {
        String placementId = args[0];
        requestAd(placementId, null);
        return true;
    }

    /**
     * Uses the same index mapping as handleAction but calls display methods that also take the
     * holder; indexes 4, 7 and 9 log the action, tag and tag value before handing off.
     */
    public void showAd(final AdInfo AdInfo, final AdHolder AdHolder) {
        String showCurrentTag = AdInfo.getAction();
        int showIndex = -1;
        // These ten hash cases and their indexes are repeated in handleAction and saveAd, so any
        // new action must be added to all three with the same index.
        switch (showCurrentTag.hashCode()) {
            case -2143881299:
                if (showCurrentTag.equals(HexDecryptUtils.decrypt(new byte[]{}, 214))) {
                    showIndex = 0;
                }
                break;
            case -1733298371:
                if (showCurrentTag.equals(HexDecryptUtils.decrypt(new byte[]{}, 183))) {
                    showIndex = 1;
                }
                break;
            case -1643404568:
                if (showCurrentTag.equals(HexDecryptUtils.decrypt(new byte[]{}, 3))) {
                    showIndex = 2;
                }
                break;
            case -1396342996:
                if (showCurrentTag.equals(HexDecryptUtils.decrypt(new byte[]{}, 217))) {
                    showIndex = 3;
                }
                break;
            case -985760068:
                if (showCurrentTag.equals(Base64DecryptUtils.decrypt(new byte[]{}, 33))) {
                    showIndex = 4;
                }
                break;
            case -895866265:
                if (showCurrentTag.equals(HexDecryptUtils.decrypt(new byte[]{}, 123))) {
                    showIndex = 5;
                }
                break;
            case 108417:
                if (showCurrentTag.equals(Base64DecryptUtils.decrypt(new byte[]{}, 142))) {
                    showIndex = 6;
                }
                break;
            case 112202875:
                if (showCurrentTag.equals(Base64DecryptUtils.decrypt(new byte[]{}, 138))) {
                    showIndex = 7;
                }
                break;
            case 115328330:
                if (showCurrentTag.equals(HexDecryptUtils.decrypt(new byte[]{}, 167))) {
                    showIndex = 8;
                }
                break;
            case 433879839:
                if (showCurrentTag.equals(Base64DecryptUtils.decrypt(new byte[]{}, 140))) {
                    showIndex = 9;
                }
                break;
            default:
                break;
        }
        switch (showIndex) {
            case 0:
            case 1:
            case 2:
            case 6:
                ConfigDecoder.showAd(AdInfo, AdHolder);
                break;
            case 3:
                readXmlTag.showAd(AdInfo, AdHolder);
                break;
            case 4:
                // The message joins the action, the tag and the tag value with decrypted
                // separators.
                String showMsg = HexDecryptUtils.decrypt(new byte[]{}, 131) + showCurrentTag + HexDecryptUtils.decrypt(new byte[]{}, 163) + AdInfo.getTag() + Base64DecryptUtils.decrypt(new byte[]{}, 227) + AdInfo.getTagValue();
                Logger.notifyAdReady(HexDecryptUtils.decrypt(new byte[]{}, 54), showMsg);
                bannerView.showAd(AdInfo, AdHolder);
                break;
            case 5:
                adInfo.loadAd(AdInfo, AdHolder);
                break;
            case 7:
                String showMsg3 = HexDecryptUtils.decrypt(new byte[]{}, 192) + showCurrentTag + Base64DecryptUtils.decrypt(new byte[]{}, 222) + AdInfo.getTag() + HexDecryptUtils.decrypt(new byte[]{}, 133) + AdInfo.getTagValue();
                Logger.notifyAdReady(Base64DecryptUtils.decrypt(new byte[]{}, 82), showMsg3);
                addPageCallback.showAd(AdInfo, AdHolder);
                break;
            case 8:
                // Index 8 goes to the dialog handler's destroyAd here, not to a show method.
                dialog.destroyAd(AdInfo, AdHolder);
                break;
            case 9:
                String showMsg2 = HexDecryptUtils.decrypt(new byte[]{}, 31) + showCurrentTag + HexDecryptUtils.decrypt(new byte[]{}, 63) + AdInfo.getTag() + HexDecryptUtils.decrypt(new byte[]{}, 36) + AdInfo.getTagValue();
                Logger.notifyAdReady(Base64DecryptUtils.decrypt(new byte[]{}, 126), showMsg2);
                bannerView.showAd(AdInfo, AdHolder);
                break;
            default:
                break;
        }
    }

    /**
     * Picks between only two handlers by comparing the tag with one decrypted constant;
     * TextUtils.equals accepts a null tag without throwing.
     */
    public final void dispatchAd(final AdInfo AdInfo, final String AD_ACTION_TAG) {
        if (TextUtils.equals(AD_ACTION_TAG, HexDecryptUtils.decrypt(new byte[]{}, 222))) {
            adInfo.getAdCache(AdInfo);
        } else {
            ConfigDecoder.destroyAd(AdInfo);
        }
    }

    /**
     * When the manager is not enabled, the ad is queued and nothing else runs, and no load is
     * started from here. Otherwise the ad is logged and routed by its action.
     */
    public void saveAd(AdInfo AdInfo) {
        String saveTag = AdInfo.getAction();
        if (!AdSdkManager.getInstance().isEnabled()) {
            // SDK not ready yet: keep the ad until the load callback replays it
            listener.put(AdInfo.getTag() + "", AdInfo);return;
        }
        // The message includes the current queue size, which is the number of ads not yet
        // replayed.
        String callbackMsg = HexDecryptUtils.decrypt(new byte[]{}, 227) + saveTag + HexDecryptUtils.decrypt(new byte[]{}, 46) + AdInfo.getTag() + HexDecryptUtils.decrypt(new byte[]{}, 101) + listener.size();
        Logger.notifyAdReady(HexDecryptUtils.decrypt(new byte[]{}, 45), callbackMsg);
        int saveIndex = -1;
        // Same hash cases and indexes as handleAction and showAd; only the handler methods differ.
        switch (saveTag.hashCode()) {
            case -2143881299:
                if (saveTag.equals(HexDecryptUtils.decrypt(new byte[]{}, 165))) {
                    saveIndex = 0;
                }
                break;
            case -1733298371:
                if (saveTag.equals(HexDecryptUtils.decrypt(new byte[]{}, 109))) {
                    saveIndex = 1;
                }
                break;
            case -1643404568:
                if (saveTag.equals(Base64DecryptUtils.decrypt(new byte[]{}, 255))) {
                    saveIndex = 2;
                }
                break;
            case -1396342996:
                if (saveTag.equals(HexDecryptUtils.decrypt(new byte[]{}, 4))) {
                    saveIndex = 3;
                }
                break;
            case -985760068:
                if (saveTag.equals(HexDecryptUtils.decrypt(new byte[]{}, 200))) {
                    saveIndex = 4;
                }
                break;
            case -895866265:
                if (saveTag.equals(Base64DecryptUtils.decrypt(new byte[]{}, 232))) {
                    saveIndex = 5;
                }
                break;
            case 108417:
                if (saveTag.equals(Base64DecryptUtils.decrypt(new byte[]{}, 110))) {
                    saveIndex = 6;
                }
                break;
            case 112202875:
                if (saveTag.equals(HexDecryptUtils.decrypt(new byte[]{}, 229))) {
                    saveIndex = 7;
                }
                break;
            case 115328330:
                if (saveTag.equals(HexDecryptUtils.decrypt(new byte[]{}, 24))) {
                    saveIndex = 8;
                }
                break;
            case 433879839:
                if (saveTag.equals(Base64DecryptUtils.decrypt(new byte[]{}, 211))) {
                    saveIndex = 9;
                }
                break;
            default:
                break;
        }
        // Indexes 0, 1, 2 and 6 go to ConfigDecoder.onAdShown; indexes 4 and 9 both go to
        // bannerView.release, each after its own log line.
        switch (saveIndex) {
            case 0:
            case 1:
            case 2:
            case 6:
                ConfigDecoder.onAdShown(AdInfo);
                break;
            case 3:
                readXmlTag.getAdView(AdInfo);
                break;
            case 4:
                String callbackMsg2 = Base64DecryptUtils.decrypt(new byte[]{}, 237) + saveTag + Base64DecryptUtils.decrypt(new byte[]{}, 114) + AdInfo.getTag() + Base64DecryptUtils.decrypt(new byte[]{}, 220) + AdInfo.getTagValue();
                Logger.notifyAdReady(Base64DecryptUtils.decrypt(new byte[]{}, 213), callbackMsg2);
                bannerView.release(AdInfo);
                break;
            case 5:
                adInfo.saveAd(AdInfo);
                break;
            case 7:
                String callbackMsg3 = HexDecryptUtils.decrypt(new byte[]{}, 119) + saveTag + HexDecryptUtils.decrypt(new byte[]{}, 255) + AdInfo.getTag() + Base64DecryptUtils.decrypt(new byte[]{}, 82) + AdInfo.getTagValue();
                Logger.notifyAdReady(HexDecryptUtils.decrypt(new byte[]{}, 41), callbackMsg3);
                addPageCallback.onAdLoaded(AdInfo);
                break;
            case 8:
                dialog.onDialog(AdInfo);
                break;
            case 9:
                String callbackMsg4 = Base64DecryptUtils.decrypt(new byte[]{}, 229) + saveTag + Base64DecryptUtils.decrypt(new byte[]{}, 245) + AdInfo.getTag() + HexDecryptUtils.decrypt(new byte[]{}, 223) + AdInfo.getTagValue();
                Logger.notifyAdReady(Base64DecryptUtils.decrypt(new byte[]{}, 237), callbackMsg4);
                bannerView.release(AdInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Static accessor used by the load callback; it returns the live map, not a copy, which is why
     * the callback can clear it.
     */
    public static Map getListeners(Placeholder unionServer) {
        return unionServer.listener;
    }

    /**
     * Returns the pending ad, which may be null if no ad was deferred.
     */
    public static AdInfo getAdView(Placeholder unionServer) {
        return unionServer.adView;
    }

    /**
     * Static wrapper that forwards to dispatchAd on the given instance, with tag as the action
     * tag; it does not call Logger's method of the same name.
     */
    public static void notifyAdReady(Placeholder unionServer, AdInfo context, String tag) {
        unionServer.dispatchAd(context, tag);
    }
}
