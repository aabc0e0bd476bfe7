package adsdk.core.common.base.impl.activate.popup;

import android.view.View;

import adsdk.core.common.base.impl.activate.AppInfo;

/** An app-activation popup. */
public interface ActivatePopup {
    void show(AppInfo appInfo, DismissCallback callback);

    void dismiss();

    /** Told of the popup's buttons and of it showing and going. */
    interface DismissCallback {
        void onConfirm(View view);

        void onCancel(View view);

        void onAttached();

        void onDetached();
    }
}
