/*
 * Builds and drives the overlay shown over an interstitial video player: initViews inflates a
 * template picked by the ad's template type, looks up the countdown, mute, close, brand, summary,
 * ad-mark, button and icon views, wires their clicks and registers the overlay as the player's
 * listener, after which bindAdInfo fills in the text and icon. Player callbacks update the
 * countdown and forward start, pause, resume and end to the listener set through setMediaListener,
 * which may be null and is checked before every use. The last progress values kept in
 * backgroundView and iconView feed the skip decision in shouldShowSkip. initViews must run before
 * bindAdInfo or setMuted, since both dereference views it assigns.
 */
package AlriLia.app.ads.sdk.core.interstitial.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import c.a.a.a.a.n.a_2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.BitmapUtil;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

import renbezo.sdk.internal.core.module.event.AdEventTracker;
import AlriLia.app.ads.sdk.core.util.Action2;
import AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils.AdHolder2;
import AlriLia.AdViewModel.core.common.support.util.AssetReader;
import adsdk.lib.lib.lib.lib.util.CodeMapper;
import adsdk.lib.lib.lib.lib.util.image.BitmapUtils;
import sdk.core.internal.common.support.utils.device.DeviceUtils;

public class Placeholder implements a_2.u8975u77d8u7e92u8070u8975u6b1au8975_2 {
    /**
     * Despite the name, holds the last playback position passed as the first argument of a(int,
     * int), and is reset to 0 on onVideoStart; iconView holds the second argument, treated as the
     * total length.
     */
    public long backgroundView;
    public long iconView;
    /**
     * Despite its name, this is the video player; the ad data itself lives in debugEnabled.
     */
    public InterstitialVideoView adInfo;
    public TextView bannerView;
    public Context context;
    public TextView listener;
    public TextView addPageCallback;
    public ImageView ConfigDecoder;
    public TextView dialog;
    public TextView allowedKeys;
    public ImageView adView;
    public ImageView closeButton;
    public ViewGroup adTagText;
    public BaseAdInfo debugEnabled;
    public InterstitialVideoView.d_2 mediaView;
    public View application;
    public AdEventTracker<BaseAdInfo> eventTracker;

    public Placeholder(Context context, InterstitialVideoView interstitialVideoView, BaseAdInfo baseAdInfo) {
        this.context = context;
        this.adInfo = interstitialVideoView;
        this.debugEnabled = baseAdInfo;
        // Used only by the countdown click, to record a SKIP event.
        this.eventTracker = new AdEventTracker<BaseAdInfo>(context, HexDecryptUtils.decrypt(new byte[]{}, 68));
    }

    public void initViews(ViewGroup viewGroup) {
        // Makes initViews idempotent: a second call neither re-inflates the layout nor registers
        // listeners again.
        if (this.application != null) {
            return;
        }
        this.application = AdHolder2.inflate(this.context, AssetReader.getTemplateCode(this.debugEnabled.getTemplateType()), viewGroup);
        // Most views are found together with a ClickAreaType tag; the mute view (ConfigDecoder)
        // and closeButton are looked up by id alone.
        this.adTagText = (ViewGroup) AdHolder2.findViewTagged(this.application, CodeMapper.toId(HexDecryptUtils.decrypt(new byte[]{}, 151)), ClickAreaType.TYPE_OTHER);
        this.listener = (TextView) AdHolder2.findViewTagged(this.application, CodeMapper.toId(HexDecryptUtils.decrypt(new byte[]{}, 101)), ClickAreaType.TYPE_COUNTDOWN);
        this.ConfigDecoder = (ImageView) AdHolder2.findViewInView(this.application, CodeMapper.toId(Base64DecryptUtils.decrypt(new byte[]{}, 84)));
        this.addPageCallback = (TextView) AdHolder2.findViewTagged(this.application, CodeMapper.toId(HexDecryptUtils.decrypt(new byte[]{}, 92)), ClickAreaType.TYPE_BRAND);
        this.bannerView = (TextView) AdHolder2.findViewTagged(this.application, CodeMapper.toId(Base64DecryptUtils.decrypt(new byte[]{}, 166)), ClickAreaType.TYPE_SUMMARY);
        this.dialog = (TextView) AdHolder2.findViewTagged(this.application, CodeMapper.toId(Base64DecryptUtils.decrypt(new byte[]{}, 135)), ClickAreaType.TYPE_ADMARK);
        this.allowedKeys = (TextView) AdHolder2.findViewTagged(this.application, CodeMapper.toId(HexDecryptUtils.decrypt(new byte[]{}, 196)), ClickAreaType.TYPE_BUTTON);
        this.adView = (ImageView) AdHolder2.findViewTagged(this.application, CodeMapper.toId(HexDecryptUtils.decrypt(new byte[]{}, 49)), ClickAreaType.TYPE_ICON);
        this.closeButton = (ImageView) AdHolder2.findViewInView(this.application, CodeMapper.toId(HexDecryptUtils.decrypt(new byte[]{}, 140)));
        this.ConfigDecoder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the negation of the player's f field to setMuted.
                setMuted(!getVideoView(Placeholder.this).f);
            }
        });
        this.listener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSkippable(Placeholder.this)) {
                    skipVideo(Placeholder.this);
                    getAdViewModel(Placeholder.this).track(AdEvent.SKIP, getAdInfo(Placeholder.this));
                } else if (getMediaListener(Placeholder.this) != null) {
                    getMediaListener(Placeholder.this).a(v);
                }
            }
        });
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the player's k(), hides the player and then notifies the listener through
                // a().
                getVideoView(Placeholder.this).k();
                getVideoView(Placeholder.this).setVisibility(View.GONE);
                if (getMediaListener(Placeholder.this) != null) {
                    getMediaListener(Placeholder.this).a();
                }
            }
        });
        this.adInfo.setOnVideoAdListener(this);
        // Each click area gets its own listener instance; setClickListener ignores views the
        // template does not contain.
        setClickListener(this.adTagText, createClickListener());
        setClickListener(this.addPageCallback, createClickListener());
        setClickListener(this.bannerView, createClickListener());
        setClickListener(this.dialog, createClickListener());
        setClickListener(this.allowedKeys, createClickListener());
        setClickListener(this.adView, createClickListener());
    }

    public final void setClickListener(View view, View.OnClickListener onClickListener) {
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    public final View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMediaListener(Placeholder.this) != null) {
                    getMediaListener(Placeholder.this).a(v);
                }
            }
        };
    }

    @Override
    public void e() {
        // Hides the mute view when the layout has one.
        if (this.ConfigDecoder != null) {
            this.ConfigDecoder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVideoStart() {
        // Resetting the position means a skip check right after start sees position 0.
        this.backgroundView = 0;
        if (this.mediaView != null) {
            this.mediaView.onVideoStart();
        }
    }

    // Progress update: shows the remaining seconds on the countdown view.
    @Override
    public void a(int i, int i2) {
        // While Action2.accelerometer is true for this ad, progress is ignored, so the countdown
        // text and the stored position stay unchanged.
        if (Action2.accelerometer(this.debugEnabled)) {
            return;
        }
        this.backgroundView = i;
        this.iconView = i2;
        // Remaining milliseconds, clamped at 0, are rounded to whole seconds; for position 3200
        // and length 15000, 11800 / 1000.0 = 11.8 rounds to "12", and a position past the length
        // shows "0".
        String decrypt = String.valueOf(Math.round((double) Math.round((double) Math.max(i2 - i, 0) / 1000.0)));
        if (shouldShowSkip()) {
            // The suffix is added only once skipping is allowed.
            decrypt = decrypt + Base64DecryptUtils.decrypt(new byte[]{}, 37);
        }
        this.listener.setText(decrypt);
    }

    @Override
    public void a() {
    }

    @Override
    public void d() {
    }

    @Override
    public void b() {
        finishVideo();
    }

    /**
     * The order is: notify the listener of the end, stop the player, then, if the ad sets
     * rewardAutoSkip, call the listener's a with a null view.
     */
    public final void finishVideo() {
        if (this.mediaView != null) {
            this.mediaView.onVideoEnd();
        }
        pauseAndStop();
        if (this.debugEnabled.rewardAutoSkip() && this.mediaView != null) {
            this.mediaView.a(null);
        }
    }

    @Override
    public void onVideoEnd() {
        handleSkip();
    }

    public final void handleSkip() {
        // Both the countdown skip and onVideoEnd arrive here. Skip mode 0 (with
        // Action2.accelerometer false) hides the player and calls the listener's a(), the same as
        // the close button; any other case goes through finishVideo.
        if (BaseAdInfo.getSkipMode(this.debugEnabled, 5) == 0 && !Action2.accelerometer(this.debugEnabled)) {
            if (this.adInfo != null) {
                this.adInfo.k();
                this.adInfo.setVisibility(View.GONE);
            }
            if (this.mediaView != null) {
                this.mediaView.a();
                return;
            }
            return;
        }
        finishVideo();
    }

    @Override
    public void onVideoResume() {
        if (this.mediaView != null) {
            this.mediaView.onVideoResume();
        }
    }

    @Override
    public void onVideoPause() {
        if (this.mediaView != null) {
            this.mediaView.onVideoPause();
        }
    }

    public void bindAdInfo(BaseAdInfo baseAdInfo) {
        // Every view used here was assigned in initViews, which must run first.
        this.addPageCallback.setText(baseAdInfo.getBrand());
        this.bannerView.setText(baseAdInfo.getSummary());
        this.allowedKeys.setText(baseAdInfo.getButtonName());
        this.dialog.setText(baseAdInfo.getAdMark());
        AdHolder2.truncateWhenReady(this.allowedKeys);
        String iconLocalPath = baseAdInfo.getIconLocalPath();
        // The icon is decoded only when a local path is set; the bitmap goes to BitmapUtil.a
        // together with 30dp converted to pixels and HalfType.ALL.
        if (!TextUtils.isEmpty(iconLocalPath)) {
            Bitmap decodeFile = BitmapFactory.decodeFile(iconLocalPath, BitmapUtils.getDecodeOptions());
            this.adView.setImageBitmap(BitmapUtil.a(decodeFile, DeviceUtils.dipToPx(this.context, 30), BitmapUtil.HalfType.ALL));
        }
    }

    @Override
    public void b(boolean z) {
        setMuted(z);
    }

    public void setMuted(boolean z) {
        this.adInfo.setMute(z);
        // The selected state of the mute view is the inverse of muted, so an unmuted player shows
        // it as selected.
        this.ConfigDecoder.setSelected(!z);
    }

    public void setMediaListener(InterstitialVideoView.d_2 mediaListener) {
        this.mediaView = mediaListener;
    }

    public final void pauseAndStop() {
        // k() and then p() run on the player only when it exists and Action2.accelerometer is
        // false.
        if (this.adInfo != null && !Action2.accelerometer(this.debugEnabled)) {
            this.adInfo.k();
            this.adInfo.p();
        }
    }

    // Whether the ad allows skipping at the current playback position.
    public final boolean shouldShowSkip() {
        // Returns false when Action2.accelerometer is true or no ad is set; otherwise
        // isShowSkipButton decides from the position, the length, 5, and whether the position is
        // past 5000 ms (position 6200 passes true).
        return (Action2.accelerometer(this.debugEnabled) || this.debugEnabled == null || !this.debugEnabled.isShowSkipButton(this.backgroundView, this.iconView, 5, this.backgroundView > 5000)) ? false : true;
    }

    /**
     * These static accessors give the anonymous click listeners above access to the overlay's
     * state and methods.
     */
    public static boolean isSkippable(Placeholder placeholder) {
        return placeholder.shouldShowSkip();
    }

    public static InterstitialVideoView getVideoView(Placeholder placeholder) {
        return placeholder.adInfo;
    }

    public static void skipVideo(Placeholder placeholder) {
        placeholder.handleSkip();
    }

    public static AdEventTracker getAdViewModel(Placeholder placeholder) {
        return placeholder.eventTracker;
    }

    public static BaseAdInfo getAdInfo(Placeholder placeholder) {
        return placeholder.debugEnabled;
    }

    public static InterstitialVideoView.d_2 getMediaListener(Placeholder placeholder) {
        return placeholder.mediaView;
    }
}
