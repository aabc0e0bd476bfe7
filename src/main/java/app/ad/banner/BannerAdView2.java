/*
 * Displays one banner ad inside a FrameLayout. bind inflates the layout chosen for the ad's
 * template type, findViews looks up the optional parts and wires their clicks, and setImage loads
 * the ad's local image before showAd makes the view visible. A template-2 layout shows the image
 * in a rotating flipper with an animated download button; other templates show it in a single
 * ImageView. Clicks, closes, shows and load failures all go to one BannerViewListener, and each
 * click carries the touch coordinates that onInterceptTouchEvent records into touchInfo. bind must
 * run before any click or web-page call, because those read adInfo and activity, and release stops
 * the flipping and the button animation.
 */
package app.ad.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.lantadex.WebViewActivity;

import adsdk.internal.core.base.common.model.HttpResponse;
import AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils.display.Placeholder;
import adsdk.mimo.wrapper.core.lib.utils.ThreadUtils;
import AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils.AdHolder2;
import adsdk.core.core.core.core.util.RoundOutlineProvider;
import adsdk.internal.core.base.common.util.Logger2;
import adsdk.internal.core.base.common.util.CodeMapper;
import adsdk.internal.core.base.common.anim.DeviceInfoJson;
import AlriLia.core.internal.impl.base.common.AdInfoCache;

public final class BannerAdView2 extends FrameLayout {
    /**
     * Wall-clock time of the last down event, compared on the up event to tell a tap from a longer
     * press.
     */
    public long downTime;
    /**
     * -1 means the slop has not been read yet; the first intercepted touch fills it from
     * ViewConfiguration, and that value is reused afterwards.
     */
    public int touchSlop = -1;
    public ViewGroup contentView;
    public TextView summaryView;
    public TextView adMarkView;
    public ViewFlipper viewFlipper;
    public ImageView imageView;
    public ImageView forwardView;
    public TextView downloadView;
    public ViewGroup bannerRoot;
    public ImageView closeView;
    public MimoTemplateFiveElementsView fiveElementsView;
    public DeviceInfoJson buttonAnimation;
    /**
     * Replaced by a fresh object on every down event, so each click reports only the gesture that
     * produced it.
     */
    public HttpResponse touchInfo = new HttpResponse();
    /**
     * May be null; every notification checks it first, so events that happen before
     * setViewListener are dropped.
     */
    public BannerViewListener viewListener;
    public BaseAdInfo adInfo;
    public BannerAdTemplateType templateType;
    public Context context;
    public Activity activity;

    public BannerAdView2(Context context) {
        this(context, null);
    }

    public BannerAdView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only stores the context; nothing is inflated until bind is called.
     */
    public BannerAdView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    private void setImage(String imgPath) {
        // Hops to a background executor and straight back to the main thread, so the views are
        // filled only after bind has returned.
        ThreadUtils.executor.submit(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        // Template 2 shows the image in the flipper; any other template type uses
                        // the single imageView.
                        if (templateType == BannerAdTemplateType.TEMPLATE_2) {
                            viewFlipper.setOnClickListener(getClickListener(BannerAdView2.this));
                            // Clears earlier pages so that repeated calls don't stack more than
                            // two children.
                            viewFlipper.removeAllViews();
                            // Two identical pages are added, so each flip swaps one copy of the
                            // image for the other.
                            for (int i = 0; i < 2; i++) {
                                ImageView iv = new ImageView(getContext());
                                Glide.with(getContext())
                                        .load(imgPath)
                                        .centerCrop()
                                        .error(CodeMapper.resolveDrawable(Base64DecryptUtils.decrypt(new byte[]{}, 106))) //图片加载错误时显示的图片
                                        .placeholder(CodeMapper.resolveDrawable(Base64DecryptUtils.decrypt(new byte[]{}, 121))) //图片加载完成前显示的占位图
                                        .into(iv);
                                viewFlipper.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            }

                            //轮播图实现圆角
                            //版本判断
                            if (Build.VERSION.SDK_INT >= 21){
                                // Rounds the flipper's corners by 2.18 dp converted to pixels;
                                // outline clipping needs API 21, so older devices keep square
                                // corners.
                                viewFlipper.setOutlineProvider(new RoundOutlineProvider(Placeholder.dipToPx(getContext(), 2.18F)));
                                viewFlipper.setClipToOutline(true);
                            }
                            //轮播图片自动轮换
                            viewFlipper.setFlipInterval(3000); //轮播图轮播时间
                            // Starts the rotation at the interval set just above, one page every
                            // 3000 ms.
                            viewFlipper.startFlipping(); //开启布局轮换

                            //轮播图，执行动画
                            startDownloadAnimation();
                        } else {
                            //代码里显示横幅图片
                            Glide.with(getContext()).load(imgPath).into(imageView);
                            //横幅图片点击监听
                            imageView.setOnClickListener(getClickListener(BannerAdView2.this));
                        }
                        // Runs right after the image loads are queued, not when Glide finishes, so
                        // onShow can fire before the image is drawn.
                        showAd();
                    }
                });
            }
        });
    }

    /**
     * Reuses one animation object: a running one is stopped, a missing one is created, and then it
     * is pointed at downloadView and restarted. Does nothing when the layout has no download
     * button.
     */
    public final void startDownloadAnimation() {
        if (downloadView != null) {
            //下载按钮的动画
            if (buttonAnimation != null && buttonAnimation.isRunning()){
                buttonAnimation.stop();
            }

            if (buttonAnimation == null){
                buttonAnimation = new DeviceInfoJson(false);
            }

            buttonAnimation.setTarget(downloadView);
            buttonAnimation.start();
        }
    }

    public void bind(Activity activity, BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        this.activity = activity;
        // adInfo and templateType must be set before findViews, which reads both; the layout id
        // depends on the template type and on isUseAppElements, and the inflated layout is
        // attached to this view.
        templateType = BannerAdTemplateType.typeOf(adInfo);

        //inflate一个传入的类型的模板（图片展示布局）
        contentView = (ViewGroup) AdHolder2.inflate(context, templateType.getLayoutId(adInfo.isUseAppElements()), this);
        //查找所需控件
        findViews();

        //获取图片的本地路径
        String imgPath = adInfo.getImgLocalPath();

        //图片地址不能为空
        if (TextUtils.isEmpty(imgPath)) {
            // An empty or null path reports failure and stops here, so neither setImage nor onShow
            // happens for this ad.
            notifyLoadFailed();
            return;
        }

        //加载图片、监听图片点击
        setImage(imgPath);
    }

    /**
     * Each call returns a new listener. The view listener and the touch data are read at click
     * time, so a listener set after bind still gets clicks, together with the coordinates of the
     * touch that caused them.
     */
    private View.OnClickListener getBannerViewClickListener() {
        return new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (getListener(BannerAdView2.this) != null) {
                    getListener(BannerAdView2.this).onClick(view, getTouchPoint(BannerAdView2.this));
                }
            };
        };
    }

    /**
     * Null-tolerant because some templates lack some of the parts.
     */
    public final void bindClick(View v, View.OnClickListener l) {
        if (v != null) {
            v.setOnClickListener(l);
        }
    }

    /**
     * Any lookup may return null when the inflated template lacks that part, and every later use
     * is guarded. Each part except closeView is looked up together with a ClickAreaType tag;
     * closeView is found without one.
     */
    public final void findViews() {
        //取出横标、文字
        summaryView = (TextView) AdHolder2.findViewTagged(contentView, CodeMapper.resolveId(HexDecryptUtils.decrypt(new byte[]{}, 1)), ClickAreaType.TYPE_SUMMARY);

        //获取轮播图
        viewFlipper = (ViewFlipper) AdHolder2.findViewTagged(contentView, CodeMapper.resolveId(HexDecryptUtils.decrypt(new byte[]{}, 142)), ClickAreaType.TYPE_PICTURE);

        //获取下载按钮
        downloadView = (TextView) AdHolder2.findViewTagged(contentView, CodeMapper.resolveId(Base64DecryptUtils.decrypt(new byte[]{}, 86)), ClickAreaType.TYPE_BUTTON);

        //获取图片component
        imageView = (ImageView) AdHolder2.findViewTagged(contentView, CodeMapper.resolveId(HexDecryptUtils.decrypt(new byte[]{}, 80)), ClickAreaType.TYPE_PICTURE);

        //获取整个布局框
        bannerRoot = (ViewGroup) AdHolder2.findViewTagged(contentView, CodeMapper.resolveId(HexDecryptUtils.decrypt(new byte[]{}, 50)), ClickAreaType.TYPE_OTHER);

        //获取、设置广告标识
        adMarkView = (TextView) AdHolder2.findViewTagged(contentView, CodeMapper.resolveId(Base64DecryptUtils.decrypt(new byte[]{}, 219)), ClickAreaType.TYPE_ADMARK);

        //获取关闭按钮
        closeView = (ImageView) AdHolder2.findViewInView(contentView, CodeMapper.resolveId(Base64DecryptUtils.decrypt(new byte[]{}, 139)));

        //获取FORWARD点击区域的图片
        forwardView = (ImageView) AdHolder2.findViewTagged(contentView, CodeMapper.resolveId(HexDecryptUtils.decrypt(new byte[]{}, 89)), ClickAreaType.TYPE_FORWARD);

        //获取五要素视图
        fiveElementsView = (MimoTemplateFiveElementsView) AdHolder2.findViewTagged(contentView, CodeMapper.resolveId(HexDecryptUtils.decrypt(new byte[]{}, 17)), ClickAreaType.TYPE_OTHER);

        //将各类广告各部分分别与点击函数关联
        bindClick(summaryView, getBannerViewClickListener());
        // The summary, button, root, ad mark and forward area all report onClick the same way;
        // only the close button differs.
        bindClick(downloadView, getBannerViewClickListener());
        bindClick(bannerRoot, getBannerViewClickListener());
        bindClick(adMarkView, getBannerViewClickListener());
        bindClick(forwardView, getBannerViewClickListener());
        // The close button reports onClose instead of onClick and passes no touch data.
        bindClick(closeView, new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (getListener(BannerAdView2.this) != null) {
                    getListener(BannerAdView2.this).onClose();
                }
            };
        });

        //设置下载按钮的文字
        if (downloadView != null)
            downloadView.setText(adInfo.getBannerText());
        if (adMarkView != null) {
            adMarkView.setText(adInfo.getAdMarkSpannable());
        }

        //横标的内容，为传入广告的摘要
        if (summaryView != null) {
            summaryView.setText(adInfo.getSummary());
        }

        if (fiveElementsView != null) {
            //五要素的文字颜色，取自模板类型
            fiveElementsView.setTextColor(templateType.getFiveElementsTextColor());
            //传入必要的参数
            fiveElementsView.a(adInfo.getAppName(), adInfo.getAppDeveloper(), adInfo.getAppVersion(),
                    adInfo.getAppPrivacy(), adInfo.getAppPermission(),
                    true, templateType.isFiveElementsHasShadowLayer());
            //五要素条目被点击时打开对应网页
            fiveElementsView.setOnItemClickListener(new MimoTemplateFiveElementsView.g() {
                @Override // com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView.g
                public void a(View view, String text) {
                    openWebPageOf(BannerAdView2.this, text);
                }
                @Override // com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView.g
                public void b(View view, String word) {
                    openWebPageOf(BannerAdView2.this, word);
                }
            });
        }
    }

    /**
     * Does nothing for an empty address or when the helper reports the activity as finishing or
     * destroyed. The ad is cached under its id before launch, and the intent carries that same id
     * plus the address. Any exception is logged rather than thrown, so a failed launch leaves the
     * banner unchanged.
     */
    public final void openWebPage(String addC) {
        try {
            if (TextUtils.isEmpty(addC) || app.sdk.core.internal.common.utils.HttpResponse.isFinishingOrDestroyed(activity)) {
                return;
            }
            AdInfoCache.put(adInfo.getId(), adInfo);
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String s1 = Base64DecryptUtils.decrypt(new byte[]{}, 219);
            intent.putExtra(s1, adInfo.getId());
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 90), addC);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 114), HexDecryptUtils.decrypt(new byte[]{}, 14));
            activity.startActivity(intent);
            Logger2.logEvent(Base64DecryptUtils.decrypt(new byte[]{}, 78), Base64DecryptUtils.decrypt(new byte[]{}, 66));
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 236), HexDecryptUtils.decrypt(new byte[]{}, 232), e);
        }
    }

    public void setViewListener(BannerViewListener bannerViewListener) {
        viewListener = bannerViewListener;
    }

    /**
     * Makes the view visible before notifying, so the listener sees it shown during onShow.
     */
    public void showAd() {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 247), Base64DecryptUtils.decrypt(new byte[]{}, 182));
        setVisibility(View.VISIBLE);
        if (viewListener != null) {
            viewListener.onShow(this);
        }
    }

    public void notifyLoadFailed() {
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 64), Base64DecryptUtils.decrypt(new byte[]{}, 185));
        if (viewListener != null) {
            viewListener.onLoadFailed();
        }
    }

    /**
     * Can run repeatedly, since each step checks for null. Clearing buttonAnimation makes the next
     * startDownloadAnimation build a new animation.
     */
    public void release() {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 94), HexDecryptUtils.decrypt(new byte[]{}, 11));
        ViewFlipper viewFlipper = this.viewFlipper;
        if (viewFlipper != null) {
            viewFlipper.stopFlipping();
        }
        TextView tv2 = downloadView;
        if (tv2 != null) {
            tv2.clearAnimation();
        }
        if (buttonAnimation != null) {
            buttonAnimation.stop();
            buttonAnimation = null;
        }
    }

    /**
     * onShow comes from the main-thread task in setImage, while onLoadFailed is called directly
     * from bind on the caller's thread.
     */
    public interface BannerViewListener {
        //关闭按钮被点击
        void onClose();
        //用户点击了广告区域
        void onClick(View view, HttpResponse point);
        //当广告展示时
        void onShow(BannerAdView2 bannerAdView);
        //当广告加载失败时
        void onLoadFailed();
    }

    //记录按下与抬起的位置，点击时传给监听器
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        // 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP; every other action, such as a move,
        // is ignored here.
        if (ev.getAction() == 0) {
            downTime = System.currentTimeMillis();
            touchInfo = new HttpResponse();
            touchInfo.downX = (int) ev.getX();
            touchInfo.downY = (int) ev.getY();
        }else if (ev.getAction() == 1) {
            // The up position and the view size are filled on every up event, but the screen
            // position only for a tap.
            touchInfo.upX = (int) ev.getX();
            touchInfo.upY = (int) ev.getY();
            touchInfo.width = getWidth();
            touchInfo.height = getHeight();
            // A tap needs both moves below touchSlop and a press shorter than the tap timeout. For
            // example, with a slop of 24, a down at (100,40) and an up at (110,52) move 10 and 12,
            // both under 24, so a quick press stores the view's on-screen origin. A 30 px drag
            // leaves screenX and screenY as the fresh object from the down event had them.
            if (Math.abs(touchInfo.upX - touchInfo.downX) < touchSlop && Math.abs(touchInfo.upY - touchInfo.downY) < touchSlop && Math.abs(System.currentTimeMillis() - downTime) < ViewConfiguration.getTapTimeout()) {
                int[] location = new int[2];
                getLocationOnScreen(location);
                touchInfo.screenX = location[0];
                touchInfo.screenY = location[1];
            }
        }
        // Returns the default result, so children still receive and handle the touches while this
        // view only observes them.
        return super.onInterceptTouchEvent(ev);
    }

    //获取横幅根布局
    public ViewGroup getBannerRoot() {
        return bannerRoot;
    }

    //获取下载按钮
    public TextView getDownLoadView() {
        return downloadView;
    }

    /**
     * Static pass-throughs that let the anonymous listeners and runnables reach members through an
     * explicit view reference.
     */
    public static View.OnClickListener getClickListener(BannerAdView2 adView) {
        return adView.getBannerViewClickListener();
    }

    public static void openWebPageOf(BannerAdView2 adView, String text) {
        adView.openWebPage(text);
    }

    public static BannerAdTemplateType getTemplateType(BannerAdView2 adView) {
        return adView.templateType;
    }

    public static ImageView getImageView(BannerAdView2 adView) {
        return adView.imageView;
    }

    public static HttpResponse getTouchPoint(BannerAdView2 adView) {
        return adView.touchInfo;
    }

    public static BannerViewListener getListener(BannerAdView2 adView) {
        return adView.viewListener;
    }

    public static void startDownloadAnimationOf(BannerAdView2 adView) {
        adView.startDownloadAnimation();
    }

    public static ViewFlipper getFlipper(BannerAdView2 adView) {
        return adView.viewFlipper;
    }
}
