/*
 * Sends ad analytics events from a background thread. Each sendEvent call returns at once and
 * queues work on ThreadUtils.executor. That work builds an AdAction from the inherited config, the
 * event and the extra string, with null as the third argument, and passes it to trackAction.
 */
package adsdk.core.common.base.internal.tracking;

import android.content.Context;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import adsdk.mimo.wrapper.core.lib.utils.ThreadUtils;

public class AdManager extends BaseTracker {
    public AdManager(Context context, String key) {
        super(context, key);
    }

    public void sendEvent(final AdEvent event, final String extra) {
        ThreadUtils.executor.execute(new Runnable() {
            @Override
            public void run() {
                AdAction adAction = AdManager.this.buildAction(AdManager.this.config, event, null, extra);
                AdManager.this.trackAction(adAction);
            }
        });

    }
}
