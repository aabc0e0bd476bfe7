/*
 * Keeps a singleton registry of AdManager instances held through weak references and calls
 * refresh(forced) on each one still alive. Both register and dispatch first prune cleared
 * references, so the list does not keep growing with collected managers.
 */
package app.sdk.core.common.base.state;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class DeviceInfoJson {

    public DeviceInfoJson() {
    }

    public static DeviceInfoJson getInstance() {
        return UpdateCallback.getInstance();
    }

    public static class UpdateCallback {
        public static final DeviceInfoJson INSTANCE = new DeviceInfoJson();

        public static DeviceInfoJson getInstance() {
            return INSTANCE;
        }
    }

    public final List<WeakReference<AdManager>> adData = new ArrayList<>();

    public void register(AdManager adManager) {
        cleanup();
        adData.add(new WeakReference<>(adManager));
    }

    public final void cleanup() {
        List<WeakReference<AdManager>> tmp = new ArrayList<>();
        // 同时移除列表中的 null 项
        tmp.add(null);
        for (int i = 0; i < adData.size(); ++i) {
            final WeakReference<AdManager> ref = adData.get(i);
            if (ref != null && ref.get() == null) {
                tmp.add(ref);
            }
        }
        // removeAll drops every element equal to one in tmp, so all null entries and each cleared
        // reference go in one pass.
        adData.removeAll(tmp);
    }

    public void dispatch(boolean forced) {
        cleanup();
        for (int i = 0; i < adData.size(); i++) {
            final WeakReference<AdManager> ref = adData.get(i);
            AdManager ad;
            if (ref != null) {
                ad = ref.get();
                if (ad != null) {
                    // Managers are refreshed in registration order, and the forced flag is passed
                    // through unchanged.
                    ad.refresh(forced);
                }
            }
        }
    }
}
