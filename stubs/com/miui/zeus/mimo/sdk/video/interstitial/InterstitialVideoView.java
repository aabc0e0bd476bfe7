package com.miui.zeus.mimo.sdk.video.interstitial;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import c.a.a.a.a.n.a_2;

/** Stand-in for the vendor ad SDK's interstitial video view: it plays nothing; it keeps its listener and mute state. */
public class InterstitialVideoView extends FrameLayout {
    /** Muted. */
    public boolean f;
    public a_2.u8975u77d8u7e92u8070u8975u6b1au8975_2 listener;

    public InterstitialVideoView(Context context) {
        super(context);
    }

    public void setOnVideoAdListener(a_2.u8975u77d8u7e92u8070u8975u6b1au8975_2 listener) {
        this.listener = listener;
    }

    public void setMute(boolean mute) {
        f = mute;
    }

    /** Stops the video. */
    public void k() {
    }

    /** Releases the player. */
    public void p() {
    }

    /** Told of the video and of taps on the ad (a(View)) and its close (a()). */
    public interface d_2 {
        void onVideoStart();

        void onVideoEnd();

        void onVideoResume();

        void onVideoPause();

        void a(View view);

        void a();
    }
}
