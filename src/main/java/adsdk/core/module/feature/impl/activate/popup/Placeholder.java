/*
 * Shows one non-cancelable dialog over the activity that ActivityTracker reports, titled from
 * AdData and wired to a DismissCallback. The constructor registers the instance with
 * DeviceInfoJson, and loadConfigs(true) closes any open popup. showPopup dismisses the previous
 * dialog before building a new one. A delayed runnable closes the popup after the AdData delay.
 */
package adsdk.core.module.feature.impl.activate.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA;

import app.sdk.core.internal.common.utils.HttpResponse;
import adsdk.lib.lib.lib.lib.util.CodeMapper;
import sdk.ads.common.base.runtime.util.AppContext;
import sdk.core.internal.common.support.utils.device.DeviceUtils;
import app.sdk.core.common.base.state.ActivityTracker;
import adsdk.core.module.feature.impl.activate.AdData;
import app.sdk.core.common.base.state.DeviceInfoJson;
import adsdk.core.module.feature.impl.manager.PopupListener;

public class Placeholder implements AdManager, PopupListener {

  /**
   * Set by showPopup; dismiss clears it only when the dialog is still showing.
   */
  public Dialog popupDialog;

  public Placeholder() {
    DeviceInfoJson.getInstance().register(this);
  }

  @Override public void loadConfigs(boolean dismissNow) {
    if (dismissNow) {
      dismiss();
    }
  }

  @Override public void dismiss() {
    if (popupDialog != null && popupDialog.isShowing()) {
      popupDialog.dismiss();
      popupDialog = null;
    }
  }

  /**
   * A null or empty title adds nothing, so only the fixed segments remain.
   */
  public final String buildTitle(AdData data) {
    return Base64DecryptUtils.decrypt(new byte[]{}, 53) + HexDecryptUtils.decrypt(new byte[]{}, 73)
        + (TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle())
        + HexDecryptUtils.decrypt(new byte[]{}, 156) + HexDecryptUtils.decrypt(new byte[]{}, 176);
  }

  @Override public void showPopup(AdData data, final DismissCallback callback) {
    // With no data, no tracked activity, or a finishing or destroyed activity, it returns without
    // calling any callback.
    if (data == null) {
      return;
    }
    Activity activity = ActivityTracker.getInstance().getActivity();
    if (activity == null) {
      return;
    }
    if (HttpResponse.isFinishingOrDestroyed(activity)) {
      return;
    }

    ActivatePopupStyleViewA popupView = ActivatePopupStyleViewA.a(activity);
    popupView.setTitle(buildTitle(data));
    popupView.setClickCancelBtn(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (callback != null) {
          callback.onCancelClick(v);
        }
      }
    });
    popupView.setClickOpenBtn(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (callback != null) {
          callback.onOpenClick(v);
        }
      }
    });
    // The timer is posted before the dialog exists, and it closes whatever popupDialog holds when
    // it fires, but only if this view is still attached.
    popupView.postDelayed(new Runnable() {
      @Override public void run() {
        if (popupView.isAttachedToWindow()) {
          dismiss();
        }
      }
    }, data.getDelay());

    // The previous dialog's own dismiss listener reports onDismissed to its callback.
    dismiss();
    popupDialog = new Dialog(activity,
        CodeMapper.toStyleId(HexDecryptUtils.decrypt(new byte[]{}, 55)));
    popupDialog.setContentView(popupView);
    popupDialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override public void onShow(DialogInterface dialog) {
        if (callback != null) {
          callback.onShown();
        }
      }
    });
    popupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialog) {
        if (callback != null) {
          callback.onDismissed();
        }
      }
    });
    sizeWindow(popupDialog);
    // Outside touches and back presses do not close it.
    popupDialog.setCanceledOnTouchOutside(false);
    popupDialog.setCancelable(false);
    popupDialog.show();
  }

  /**
   * Width is the screen width less 12dp per side; on a 1080px screen where 12dp is 36px, that
   * gives 1080 - 72 = 1008px.
   */
  public final void sizeWindow(Dialog dialog) {
    Window window = dialog.getWindow();
    if (window == null) {
      return;
    }
    WindowManager.LayoutParams lp = window.getAttributes();
    if (lp == null) {
      return;
    }
    // screen width minus a 12dp margin on each side
    lp.width = DeviceUtils.getScreenWidth(AppContext.getContext())
        - DeviceUtils.dipToPx(AppContext.getContext(), 12f) * 2;
    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    window.setAttributes(lp);
  }
}
