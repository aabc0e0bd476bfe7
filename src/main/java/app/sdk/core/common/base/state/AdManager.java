package app.sdk.core.common.base.state;

/** What DeviceInfoJson refreshes. */
public interface AdManager {
    void refresh(boolean forced);
}
