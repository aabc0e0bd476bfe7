/*
 * Shows one ad banner inside this FrameLayout, built from a BaseAdInfo. setAdInfo maps the ad's
 * template to a code and inflates that layout through AdHolder2, and initViews then looks up and
 * wires the child views. The local image is decoded off the main thread, and the views are filled
 * on the main thread: picture templates show the image and ad mark, while other templates fill a
 * two-page ViewFlipper, the summary and the button. Every click-area listener reports to one
 * BannerListener and passes the touch record that onInterceptTouchEvent keeps. Call
 * setViewListener before setAdInfo, or the load-failed and shown callbacks are lost.
 */
package app.ad.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.internal.core.base.common.model.HttpResponse;
import sdk.core.internal.common.support.utils.device.DeviceUtils;
import adsdk.mimo.wrapper.core.lib.utils.ThreadUtils;
import AlriLia.AdViewModel.core.common.support.util.AssetReader;
import adsdk.lib.lib.lib.lib.util.AdHolder2;
import adsdk.lib.lib.lib.lib.util.Logger2;
import adsdk.lib.lib.lib.lib.util.CodeMapper;
import sdk.ads.common.base.runtime.util.AppContext;
import adsdk.lib.lib.lib.lib.util.image.BitmapUtils;

/**
 * Banner视图
 */
public final class BannerAdView extends FrameLayout {
    /**
     * Context from the constructor, used later for Glide, template inflation and building the
     * flipper pages.
     */
    public Context context;
    public ViewFlipper flipper;
    public ViewGroup rootView;
    public ViewGroup bannerRoot;
    public TextView buttonView;
    public TextView summaryView;
    public ImageView iconView;
    public ImageView pictureView;
    public TextView admarkView;
    public ImageView closeView;
    public ImageView forwardView;
    public BaseAdInfo adInfo;
    public BannerListener listener;
    public long touchDownTime;
    /**
     * -1 means not read yet; the first intercepted touch replaces it with the system's scaled
     * touch slop.
     */
    public int touchSlop = -1;
    /**
     * A new object is made on every ACTION_DOWN, so a listener keeping an older instance still
     * sees the earlier gesture.
     */
    public HttpResponse touchInfo = new HttpResponse();
    /**
     * Stays 0 until setAdInfo sets it. isPictureType, isBannerType and isTextType compare against
     * it; isTemplateType does not.
     */
    public int templateType = 0;

    /**
     * onLoadFailed fires only for an empty image path. A file that fails to decode still leads to
     * onShown.
     */
    public interface BannerListener {
        void onLoadFailed();
        void onClose();
        void onShown(BannerAdView v);
        void onBannerClick(View v, HttpResponse t);
    }

    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 图片路径为空时回调加载失败
     */
    public void notifyLoadFailed() {
        Logger2.logEvent(HexDecryptUtils.decrypt(new byte[]{}, 6),Base64DecryptUtils.decrypt(new byte[]{},68));
        // With no listener set, the failure is only logged.
        if (listener != null)
            listener.onLoadFailed();
    }

    /**
     * 显示Banner视图
     */
    public void showBanner() {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 204), Base64DecryptUtils.decrypt(new byte[]{},198));
        // The view is made visible before onShown, so the listener receives an already visible
        // banner.
        setVisibility(View.VISIBLE);
        if (listener != null)
            listener.onShown(this);
    }

    public void setViewListener(BannerListener listener) {
        this.listener = listener;
    }

    public void stopBanner() {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 236), Base64DecryptUtils.decrypt(new byte[]{},137));
        // The null checks let this run before initViews, or on picture templates, where the
        // flipper and button are never looked up.
        if (flipper != null)
            flipper.stopFlipping();
        if (buttonView != null)
            buttonView.clearAnimation();
    }

    /**
     * Needs rootView from setAdInfo. Every lookup may return null; only the views passed to
     * bindClickIfPresent are guarded, and later code uses the rest directly.
     */
    public final void initViews() {
        //从root中获取各个事件的view
        View tmp = null;
        //如果不是图片类型
        if (!isPictureType()) {
            //简介
            summaryView = (TextView) AdHolder2.findClickView(rootView, CodeMapper.toId(HexDecryptUtils.decrypt(new byte[]{}, 5))
                    , ClickAreaType.TYPE_SUMMARY);

            flipper = (ViewFlipper) AdHolder2.findView(rootView, CodeMapper.toId(Base64DecryptUtils.decrypt(new byte[]{}, 181)));
            buttonView = (TextView) AdHolder2.findClickView(rootView, CodeMapper.toId(HexDecryptUtils.decrypt(new byte[]{}, 81))
                    , ClickAreaType.TYPE_BUTTON);
            iconView = (ImageView) AdHolder2.findView(rootView, CodeMapper.toId(HexDecryptUtils.decrypt(new byte[]{}, 80)));
            // The icon comes from a drawable resource, not from the ad data.
            Glide.with(context).load(CodeMapper.toDrawableId(Base64DecryptUtils.decrypt(new byte[]{}, 20))).into(iconView);

            bindClickIfPresent(summaryView, getBannerViewClickListener());

            // tmp is the main clickable view: the button for text-style templates, the picture for
            // picture templates. It is bound once, after the branch.
            tmp = buttonView;

        } else {//图片类型
            pictureView = (ImageView) AdHolder2.findClickView(rootView, CodeMapper.toId(Base64DecryptUtils.decrypt(new byte[]{}, 137)), ClickAreaType.TYPE_PICTURE);
            tmp = pictureView;
        }

        bindClickIfPresent(tmp, getBannerViewClickListener());

        bannerRoot = (ViewGroup) AdHolder2.findClickView(rootView, CodeMapper.toId(HexDecryptUtils.decrypt(new byte[]{}, 127)), ClickAreaType.TYPE_OTHER);
        admarkView = (TextView) AdHolder2.findClickView(rootView, CodeMapper.toId(Base64DecryptUtils.decrypt(new byte[]{}, 135)), ClickAreaType.TYPE_ADMARK);
        closeView = (ImageView) AdHolder2.findView(rootView, CodeMapper.toId(Base64DecryptUtils.decrypt(new byte[]{}, 109)));
        forwardView = (ImageView) AdHolder2.findClickView(rootView, CodeMapper.toId(Base64DecryptUtils.decrypt(new byte[]{}, 162)), ClickAreaType.TYPE_FORWARD);

        bindClickIfPresent(bannerRoot, getBannerViewClickListener());
        bindClickIfPresent(admarkView, getBannerViewClickListener());
        bindClickIfPresent(forwardView, getBannerViewClickListener());
        // Close is the only area that calls onClose rather than onBannerClick.
        bindClickIfPresent(closeView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        // The template code picks the inflated layout and every later branch, so it must be set
        // before initViews runs.
        templateType = AssetReader.getTemplateCode(adInfo.getTemplateType());
        rootView = (ViewGroup) AdHolder2.loadedKeys(context, templateType, this);
        initViews();
        String imgPath = adInfo.getImgLocalPath();
        // A null or empty path reports failure at once, skips decoding, and leaves the banner
        // unshown.
        if (TextUtils.isEmpty(imgPath)) {
            notifyLoadFailed();
        } else {
            setImage(imgPath);
        }
    }

    public final boolean isPictureType() {
        return templateType == CodeMapper.toCode(HexDecryptUtils.decrypt(new byte[]{}, 12));
    }

    public final boolean isBannerType() {
        return templateType == CodeMapper.toCode(Base64DecryptUtils.decrypt(new byte[]{}, 6));
    }

    public final boolean isTextType() {
        return templateType == CodeMapper.toCode(Base64DecryptUtils.decrypt(new byte[]{}, 217));
    }

    public final boolean isTemplateType() {
        // Compares the raw template string from adInfo, not the mapped code, so adInfo must be
        // non-null.
        return adInfo.getTemplateType().equals(Base64DecryptUtils.decrypt(new byte[]{}, 150));
    }

    public final void bindClickIfPresent(View btn, OnClickListener onClickListener) {
        if (btn != null) {
            btn.setOnClickListener(onClickListener);
        }
    }

    public final void scheduleButtonReset() {
        // For banner templates, the button text is set at once. After 1000 ms on the main handler,
        // the text turns white and the button background is reset. stopBanner does not cancel this
        // runnable.
        if (isBannerType()) {
            bindButtonText();
            AppContext.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //恢复
                    buttonView.setTextColor(Color.WHITE);
                    buttonView.setBackgroundResource(CodeMapper.toDrawableId(HexDecryptUtils.decrypt(new byte[]{}, 198)));
                }
            }, 1000);
        }
    }

    public final void updateTextBanner() {
        if (isTextType()) {
            bindButtonText();
        }
    }

    public final void bindButtonText() {
        // Looks up a button-area TextView from rootView again instead of using the buttonView
        // field, and shows it only if found.
        TextView tv = (TextView) AdHolder2.findClickView(rootView, CodeMapper.toId(HexDecryptUtils.decrypt(new byte[]{}, 142)), ClickAreaType.TYPE_BUTTON);
        if (tv != null) {
            tv.setText(adInfo.getBannerText());
            tv.setOnClickListener(getBannerViewClickListener());
            AdHolder2.show(tv);
        }
    }

    public final void animateButton() {
        // Hides the icon and animates buttonView; stopBanner clears that animation.
        if (isTemplateType()) {
            iconView.setVisibility(GONE);
            buttonView.startAnimation(AnimationUtils.loadAnimation(getContext(), CodeMapper.toAnimId(HexDecryptUtils.decrypt(new byte[]{}, 65))));
        }
    }

    private void setImage(final String path) {//设置图片
        // Decoding runs on the executor so file I/O stays off the main thread; views are touched
        // only inside runOnMainThread.
        ThreadUtils.executor.submit(new Runnable() {
            @Override
            public void run() {
                // decodeFile returns null if the file cannot be decoded; that value goes to the
                // views as is, and showBanner still runs.
                final Bitmap bitmap = BitmapFactory.decodeFile(path, BitmapUtils.getDecodeOptions());
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        //如果不是图片类型
                        if (!isPictureType()) {
                            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 158), HexDecryptUtils.decrypt(new byte[]{}, 132));
                            // Clearing first keeps repeated setAdInfo calls from piling up pages
                            // in the flipper.
                            flipper.removeAllViews();
                            //多个view进行图片加载
                            for (int i = 0; i < 2; i++) {
                                //在这里如果实现了监听，则需要对复制 后的view设置setonclick
                                ImageView iv = (ImageView) AdHolder2.instance(context, CodeMapper.toCode(Base64DecryptUtils.decrypt(new byte[]{}, 37)), ClickAreaType.TYPE_PICTURE);

                                // Both pages share one bitmap. Each new ImageView needs its own
                                // click listener, because fresh instances have none.
                                iv.setImageBitmap(bitmap);
                                iv.setOnClickListener(getBannerViewClickListener());
                                flipper.addView(iv);
                            }
                            //3S进行循环
                            flipper.setFlipInterval(3000);
                            //开始
                            flipper.startFlipping();
                            //渲染广告标志
                            admarkView.setText(adInfo.getAdMark());
                            // The summary colour resource is chosen by night mode before the text
                            // is set.
                            summaryView.setTextColor(getResources().getColor(CodeMapper.toColorId(DeviceUtils.isNightMode(getContext()) ?
                                            HexDecryptUtils.decrypt(new byte[]{}, 247) : Base64DecryptUtils.decrypt(new byte[]{},154))));
                            summaryView.setText(adInfo.getSummary());
                            // Each of these three steps checks its own template condition, so only
                            // the ones matching templateType do anything.
                            updateTextBanner();
                            scheduleButtonReset();
                            animateButton();
                        } else {
                            // Picture templates skip the flipper and summary entirely; only the
                            // picture and ad mark are filled.
                            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 136), HexDecryptUtils.decrypt(new byte[]{}, 242));
                            // 如果是图片类型的话，直接看图
                            pictureView.setImageBitmap(bitmap);
                            //渲染广告标志
                            admarkView.setText(adInfo.getAdMark());
                        }
                        //显示banner
                        showBanner();
                    }
                });
            }
        });
    }

    public ViewGroup getBannerRoot() {
        return bannerRoot;
    }

    /**
     * Banner点击监听
     *
     * @return View Click Listener
     */
    private OnClickListener getBannerViewClickListener() {
        // A new listener is made on each call. touchInfo is read when the click happens, not when
        // the listener is made, so it carries the newest gesture.
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onBannerClick(v, touchInfo);
            }
        };
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The slop is read lazily here because a ViewConfiguration needs a Context, which this
        // method has at hand.
        if (touchSlop < 0)
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownTime = System.currentTimeMillis();
            // A fresh record per gesture stops up-coordinates or a screen position from a previous
            // tap leaking into this one.
            touchInfo = new HttpResponse();
            touchInfo.downX = (int) ev.getX();
            touchInfo.downY = (int) ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            touchInfo.upX = (int) ev.getX();
            touchInfo.upY = (int) ev.getY();
            touchInfo.width = getWidth();
            touchInfo.height = getHeight();
            // Offsets are whole pixels, because the coordinates were stored as int.
            float absX = Math.abs(touchInfo.upX - touchInfo.downX);
            float absY = Math.abs(touchInfo.upY - touchInfo.downY);
            float duration = Math.abs(System.currentTimeMillis() - touchDownTime);
            // Tap test, for example: slop 8, down at (10,10), up at (14,12) within the tap timeout
            // gives offsets 4 and 2, so the view's screen origin is recorded. A drag or a long
            // press leaves screenX and screenY as the fresh record set them.
            if (absX < touchSlop && absY < touchSlop && duration < ViewConfiguration.getTapTimeout()) {
                int[] screenPositions = new int[2];
                this.getLocationOnScreen(screenPositions);
                touchInfo.screenX = screenPositions[0];
                touchInfo.screenY = screenPositions[1];
            }
        }
        // Returns the superclass result, so this method only watches touches and never takes them
        // from the child views.
        return super.onInterceptTouchEvent(ev);
    }

}
