package ads.sdk.internal.media.player.video;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * A video ad's player as its controls see it: the ad, the mute state and the listener of its playback. It plays
 * nothing here (no video player is built); it keeps what it is given and tells the listener of mute changes.
 */
public class ChannelConstants {
    public boolean muted;
    private final BaseAdInfo adInfo;
    private VideoAdListener listener;

    public ChannelConstants(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public BaseAdInfo getAdInfo() {
        return adInfo;
    }

    public void setOnVideoAdListener(VideoAdListener listener) {
        this.listener = listener;
    }

    public void setMute(boolean mute) {
        if (muted != mute) {
            muted = mute;
            if (listener != null) {
                listener.onMuteChange(mute);
            }
        }
    }

    /** Told of the ad video's playback. */
    public interface VideoAdListener {
        void onVideoAdStart();

        void onVideoAdPrepared();

        void onVideoAdError();

        void onVideoAdProgress(int progress, int total);

        void onVideoStart();

        void onVideoEnd();

        void onVideoPause();

        void onVideoResume();

        void onMuteChange(boolean isMute);

        void onVideoAdHide();
    }
}
