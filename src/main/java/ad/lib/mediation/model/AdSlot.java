package ad.lib.mediation.model;

import com.evsator.EventMessage;

import org.greenrobot.eventbus.EventBus;

import app.sdk.bridge.AdEvent;
import app.sdk.core.common.util.Logger;

/**
 * One ad the game asked for at a position: its id, the mediation tag id of the position, and what became of it,
 * which reaches the game as an AdEvent (event 0 click, 2 closed, 3 result with code 0 watched or 1 not) and, when
 * it starts, as an ad start.
 */
public class AdSlot {
    private static int nextId;
    private final int adId = ++nextId;
    private final String position;
    private final String tagId;
    private final String openType;
    private boolean loaded;

    public AdSlot(String position, String tagId, String openType) {
        this.position = position;
        this.tagId = tagId;
        this.openType = openType;
    }

    public int getAdId() {
        return adId;
    }

    public String getTagId() {
        return tagId;
    }

    public String getSlotKey() {
        return position;
    }

    public boolean isLoaded() {
        return loaded;
    }

    private void post(int eventType, int resultCode, String extra) {
        AdEvent event = new AdEvent();
        event.eventType = eventType;
        event.positionName = position;
        event.openType = openType;
        event.resultCode = resultCode;
        event.adId = String.valueOf(adId);
        event.extra = extra;
        EventBus.getDefault().post(event);
    }

    public void reportError(String step, String reason, String code, String message) {
        Logger.warn("AdSlot", position + ": " + step + " " + reason + " " + code + " " + message);
        post(3, 1, code + " " + message);
    }

    public void onLoadFailed(String step, String reason, String code, String message) {
        reportError(step, reason, code, message);
    }

    public void onLoadSuccess() {
        loaded = true;
    }

    public void onLoadFinished() {
        Logger.log("AdSlot", position + ": loaded");
    }

    public void onClicked() {
        post(0, 0, "");
    }

    /** The ad started: the game hears it as an ad start (EventMessage 20). */
    public void onShown() {
        EventBus.getDefault().post(new EventMessage(20, true, position));
    }

    public void onAdFinished() {
        post(3, 0, "");
    }

    public void onClosed() {
        post(2, 0, "");
    }
}
