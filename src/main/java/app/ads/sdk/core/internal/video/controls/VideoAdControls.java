/*
 * Drives the countdown label and the mute toggle shown over a video ad. init inflates the layout
 * once, finds the two views and subscribes to the player's events. The player then pushes
 * progress, start, end and mute changes back here. Progress updates store the last position and
 * duration, which feed the countdown text and the skip checks. init must run before progress or
 * mute updates, because those touch the views without null checks.
 */
package app.ads.sdk.core.internal.video.controls;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ads.sdk.internal.media.player.video.ChannelConstants;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import sdk.util.AdHolder2;
import sdk.util.CodeMapper;

public class VideoAdControls implements View.OnClickListener, ChannelConstants.VideoAdListener {
    public View rootView;
    public TextView countdownText;
    public ImageView mMuteView;
    public long position;
    public long duration;
    public boolean videoEnded;

    public ChannelConstants adInfo;
    public Context context;

    public VideoAdControls(Context context, ChannelConstants adInfo) {
        this.context = context;
        this.adInfo = adInfo;
    }

    public void init(ViewGroup parent) {
        // The null check stops repeated init calls from inflating the layout or subscribing a
        // second time.
        if (rootView == null) {
            rootView = AdHolder2.inflate(context, CodeMapper.getLayoutId(HexDecryptUtils.decrypt(new byte[]{},
                    224)), parent);
            countdownText = (TextView) AdHolder2.findView(rootView, CodeMapper.getId(HexDecryptUtils.decrypt(new byte[]
                    {}, 170)), ClickAreaType.TYPE_COUNTDOWN);
            mMuteView = (ImageView) AdHolder2.findImage(rootView, CodeMapper.getId(HexDecryptUtils.decrypt(new byte[]
                    {}, 66)));
            mMuteView.setOnClickListener(this);
            adInfo.setOnVideoAdListener(this);
        }
    }

    /**
     * Does nothing if init has not yet found the countdown view.
     */
    public void setCountdownClickListener(View.OnClickListener listener) {
        if (countdownText != null) {
            countdownText.setOnClickListener(listener);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == CodeMapper.getId(Base64DecryptUtils.decrypt(new byte[]{}, 69))) {
            // Flips whatever mute state the player currently holds.
            setMute(!adInfo.muted);
        }
    }

    @Override
    public void onVideoAdStart() {

    }

    @Override
    public void onVideoAdPrepared() {

    }

    @Override
    public void onVideoAdError() {
    }

    @Override
    public void onVideoAdProgress(int progress, int total) {
        position = progress;
        duration = total;

        // Remaining time is clamped at zero and rounded to whole seconds: a total of 30000 and
        // progress of 12400 leave 17600, shown as 18 followed by the unit suffix.
        final int remainingTime = Math.max(total - progress, 0);
        String buttonText = Math.round((double) Math.round(remainingTime / 1000d)) + HexDecryptUtils.decrypt(new byte[]{}, 47);
        // The extra suffix is added only while isSkipShown holds for the stored position and
        // duration.
        if (isSkipShown()) {
            buttonText += Base64DecryptUtils.decrypt(new byte[]{}, 159);
        }
        countdownText.setText(buttonText);
    }

    @Override
    public void onVideoStart() {
        videoEnded = false;
    }

    @Override
    public void onVideoEnd() {
        videoEnded = true;
    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onMuteChange(boolean isMute) {
        setMute(isMute);
    }

    public void setMute(boolean isMute) {
        adInfo.setMute(isMute);
        // The mute icon is selected while sound is on, so its state is the inverse of isMute.
        mMuteView.setSelected(!isMute);
    }

    public boolean isSkipShown() {
        if (adInfo == null) {
            return false;
        }
        final BaseAdInfo baseAdInfo = adInfo.getAdInfo();
        if (baseAdInfo == null) {
            return false;
        }
        // With no player or ad info the skip button never shows; otherwise the ad info decides,
        // using fixed arguments.
        return baseAdInfo.isShowSkipButton(position, duration, 30L, 30L, false);
    }

    public boolean isSkippable() {
        // Skippable once the video has ended or 30000 units of progress have passed, which is 30
        // seconds in the milliseconds the countdown assumes.
        return videoEnded || position >= 30000L;
    }

    @Override
    public void onVideoAdHide() {
        // Only the mute icon is hidden; the countdown is left as it is.
        if (mMuteView != null) {
            mMuteView.setVisibility(View.GONE);
        }
    }
}
