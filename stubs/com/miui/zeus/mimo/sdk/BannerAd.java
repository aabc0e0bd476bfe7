package com.miui.zeus.mimo.sdk;

/** Stand-in for the vendor ad SDK's banner ad: its listener. */
public class BannerAd {
    public interface BannerInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdDismiss();

        void onRenderSuccess();

        void onRenderFail(int code, String message);
    }
}
