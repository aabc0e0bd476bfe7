package adsdk.core.common.base.impl.manager;

/** A popup that the state registry (app.sdk.core.common.base.state.DeviceInfoJson) tells a result. */
public interface AdManager extends app.sdk.core.common.base.state.AdManager {
    void onResult(boolean isApproved);

    @Override
    default void refresh(boolean forced) {
        onResult(forced);
    }
}
