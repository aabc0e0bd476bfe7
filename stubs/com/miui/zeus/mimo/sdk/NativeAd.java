package com.miui.zeus.mimo.sdk;

/** Stand-in for the vendor ad SDK's native ad: its listener. */
public class NativeAd {
    public interface NativeAdInteractionListener {
        void onAdClick();

        void onAdShow();
    }
}
