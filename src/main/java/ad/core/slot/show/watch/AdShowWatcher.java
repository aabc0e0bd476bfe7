package ad.core.slot.show.watch;

import ad.core.slot.model.AdInfo;
import ad.lib.mediation.report.stats.ShowRecorder;

/** A shown rewarded video, recorded like every shown ad. */
public class AdShowWatcher {
    public static void watch(AdInfo info) {
        ShowRecorder.record(info);
    }
}
