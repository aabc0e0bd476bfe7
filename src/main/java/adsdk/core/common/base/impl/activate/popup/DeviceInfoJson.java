/*
 * Shows an activation popup for an app over the current foreground activity, filling a style-B
 * view with the app's image and a built title, and forwarding button clicks and attach and detach
 * events to the caller's callback. The view is wrapped in an HttpResponse created with the app's
 * URL and kept in the response field, the only state shared between methods: show closes any
 * earlier wrapper before storing the new one, and dismiss closes and clears it. An approving
 * result dismisses the popup.
 */
package adsdk.core.common.base.impl.activate.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewB;

import adsdk.core.common.base.impl.activate.AppInfo;
import adsdk.core.common.base.impl.dialog.HttpResponse;
import app.sdk.core.common.base.state.ActivityTracker;
import adsdk.core.common.base.impl.manager.AdManager;

public class DeviceInfoJson implements ActivatePopup, AdManager {

    /**
     * The popup now showing, or null when none is; only show sets it and only dismiss clears it.
     */
    public HttpResponse response;

    // Registers this popup so that a later result can dismiss it.
    {
        app.sdk.core.common.base.state.DeviceInfoJson.getInstance().register(this);
    }

    @Override
    public void onResult(boolean isApproved) {
        // A rejected result leaves the popup open.
        if (isApproved) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // With this check, calling dismiss twice, or before any show, does nothing.
        if (response != null) {
            response.close();
            response = null;
        }
    }

    /**
     * Joins two fixed text pieces, the app title (or an empty string when it is null or empty),
     * then two more fixed pieces, in that order.
     */
    public final String buildTitle(AppInfo adBehavior) {
        StringBuilder sb = new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 14));
        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 5));
        sb.append(
                TextUtils.isEmpty(adBehavior.getTitle())
                        ? ""
                        : adBehavior.getTitle());
        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 27));
        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 147));
        return sb.toString();
    }

    @Override
    public void show(AppInfo appInfo, ActivatePopup.DismissCallback dismissCallback) {

        Activity currentActivity = ActivityTracker.getInstance().getActivity();
        // Returns without calling any callback when no activity is tracked or it is finishing or
        // destroyed, so the caller gets no sign that the popup was skipped.
        if (currentActivity == null) {
            return;
        }
        if (app.sdk.core.internal.common.utils.HttpResponse.isFinishingOrDestroyed(currentActivity)) {
            return;
        }
        ActivatePopupStyleViewB viewB = ActivatePopupStyleViewB.a(currentActivity);
        viewB.setImage(appInfo.getImage());
        viewB.setTitle(buildTitle(appInfo));
        viewB.setClickOpenBtn(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback may be null, so each listener checks it before forwarding.
                        if (dismissCallback != null) {
                            dismissCallback.onConfirm(v);
                        }
                    }
                });
        viewB.setClickCancelBtn(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dismissCallback != null) {
                            dismissCallback.onCancel(v);
                        }
                    }
                });
        viewB.addOnAttachStateChangeListener(
                new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        if (dismissCallback != null) {
                            dismissCallback.onAttached();
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        if (dismissCallback != null) {
                            dismissCallback.onDetached();
                        }
                    }
                });
        // Closes any popup from an earlier show so only one wrapper is held and none is left open.
        dismiss();
        response = HttpResponse.create(viewB, appInfo.getUrl());
        response.show();
    }

}
