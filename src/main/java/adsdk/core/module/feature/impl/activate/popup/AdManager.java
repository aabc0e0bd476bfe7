/*
 * Contract for showing a popup built from AdData and dismissing it, with callbacks for button
 * clicks, showing and dismissal.
 */
package adsdk.core.module.feature.impl.activate.popup;

import android.view.View;

import adsdk.core.module.feature.impl.activate.AdData;

public interface AdManager {

  void showPopup(AdData data, DismissCallback callback);

  void dismiss();

  interface DismissCallback {
    void onOpenClick(View view);

    void onCancelClick(View view);

    void onShown();

    void onDismissed();
  }
}
