/*
 * Contract for binding an ad to a view position, deciding from flags whether to show it, and
 * dismissing it.
 */
package app.core.cache.store.module.api;

import android.view.View;

public interface AdBridge {
    void bind(View view, int position, String adId, String click);
    boolean shouldShow(String adId, String adType, boolean isResponse, boolean ad88, boolean adGro);
    void dismiss();
}
