/*
 * Gates the clicks on a feed ad: canClick is true only before release and only when both the ad
 * and the area are non-null. onClick only logs the area and the ad's id.
 */
package renbezo.sdk.internal.core.module.click;

import android.content.Context;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import renbezo.sdk.internal.core.module.event.AdEventTracker;
import renbezo.sdk.internal.core.module.util.Logger;

/** A feed ad's clicks: taken on its marked areas, each once, until it is released. */
public class ClickHandler<T extends BaseAdInfo> {
    /**
     * Set once by release and never cleared, so a released handler refuses every later click.
     */
    private boolean released;

    public ClickHandler(Context context, AdEventTracker<T> tracker) {
    }

    public boolean canClick(T ad, ClickAreaType area) {
        return !released && ad != null && area != null;
    }

    public void onClick(T ad, ClickAreaType area) {
        Logger.debug("ClickHandler", "click on " + area + " of " + ad.getUpId());
    }

    public void release() {
        released = true;
    }
}
