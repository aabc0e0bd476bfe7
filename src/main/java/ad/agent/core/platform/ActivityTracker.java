package ad.agent.core.platform;

import ad.lib.mediation.model.AdSlot;
import ad.splash.helper.Placeholder;
import app.sdk.core.common.util.Logger;

/**
 * One ad request of the game for a position, as the platforms handle it: its slot (which reports to the game)
 * and its mediation tag id (the setting ad_tag_<position>). A platform that cannot handle it warns, and the ad
 * fails.
 */
public class ActivityTracker {
    private final AdSlot slot;
    private boolean failed;

    public ActivityTracker(String position, String tagId, String openType) {
        this.slot = new AdSlot(position, tagId, openType);
    }

    public AdSlot getSlot() {
        return slot;
    }

    public String getAdName() {
        return slot.getSlotKey();
    }

    public String getAdKey() {
        return slot.getSlotKey();
    }

    public String getLogPrefix() {
        return "[" + slot.getSlotKey() + "#" + slot.getAdId() + "] ";
    }

    public void logWarning(String tag, String message) {
        Logger.warn(Placeholder.class.getSimpleName(), getLogPrefix() + tag + message);
        if (!failed) {
            failed = true;
            slot.reportError("platform", tag, "", message);
        }
    }
}
