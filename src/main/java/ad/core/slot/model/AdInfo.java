package ad.core.slot.model;

import ad.lib.mediation.model.AdSlot;

/** A rewarded-video ad slot: an AdSlot under the reward-video layer's names. */
public class AdInfo extends AdSlot {
    public AdInfo(String position, String tagId, String openType) {
        super(position, tagId, openType);
    }

    public int getId() {
        return getAdId();
    }

    public String getAppId() {
        return getTagId();
    }

    public void setLoadError(String step, String reason, String code, String message) {
        onLoadFailed(step, reason, code, message);
    }

    public void setShowError(String step, String reason, String code, String message) {
        reportError(step, reason, code, message);
    }

    public void notifyLoaded() {
        onLoadFinished();
    }

    public void onShow() {
        onShown();
    }

    public void onClick() {
        onClicked();
    }

    /** The video was watched to its reward. */
    public void setSuccess() {
        onAdFinished();
    }

    /** The video is over: the slot closes. */
    public void save() {
        onClosed();
    }
}
