package com.miui.zeus.mimo.sdk;

/** Stand-in for the vendor ad SDK's feed ad: its listeners. */
public class FeedAd {
    public interface FeedLoadListener {
        void onAdRequestSuccess();

        void onAdLoadFailed(int code, String message);

        void onAdResourceCached();
    }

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
