package adsdk.core.module.feature.impl.manager;

import app.sdk.core.common.base.state.AdManager;

/** A popup that the state registry (app.sdk.core.common.base.state.DeviceInfoJson) refreshes. */
public interface PopupListener extends AdManager {
    void loadConfigs(boolean dismissNow);

    @Override
    default void refresh(boolean forced) {
        loadConfigs(forced);
    }
}
