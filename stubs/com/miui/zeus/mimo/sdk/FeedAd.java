package com.miui.zeus.mimo.sdk;

/** Stand-in for the vendor ad SDK's feed ad: its listener. */
public class FeedAd {
    public interface FeedInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onRenderFail(int code, String message);
    }
}
