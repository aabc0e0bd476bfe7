package com.miui.zeus.mimo.sdk.video.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** Stand-in for the vendor ad SDK's feed video view: it keeps the ad and its mute state and plays nothing. */
public class FeedVideoView extends FrameLayout {
    private boolean mute;
    private BaseAdInfo adInfo;
    private f listener;

    public interface f {
        void a();

        void a(android.view.View view);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();
    }

    public FeedVideoView(Context context) {
        super(context);
    }

    public FeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoMute(boolean mute) {
        this.mute = mute;
    }

    public void a(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setInteractionListener(f listener) {
        this.listener = listener;
    }

    /** Pause. */
    public void i() {
        if (listener != null) {
            listener.onVideoPause();
        }
    }

    /** Resume. */
    public void l() {
        if (listener != null) {
            listener.onVideoResume();
        }
    }
}
