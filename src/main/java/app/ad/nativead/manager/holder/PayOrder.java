/*
 * Builds and sizes a native ad view on top of BaseAdHolder. buildLayout creates either a white
 * FrameLayout holding only a VideoView, or an inflated layout with container, icon and close
 * views, then wires listeners and adds the root centered. show reads size and margin config from
 * the model, picks one of three branches from the type name, and applies layout params to this
 * holder, returning false on a failed placement or any caught exception. setImageViewParams and
 * setMediaViewParams put the creative into videoView, so buildLayout must run before them and
 * before show.
 */
package app.ad.nativead.manager.holder;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ss.jrtx.mi.R;
import com.widget.VideoView;

import app.ad.common.platform.env.AppRuntime;
import app.ad.common.platform.info.AppInfoManager2;
import app.ad.common.support.tools.CommonStaticController;
import app.ad.common.support.tools.Controller;
import app.ad.common.support.tools.Logger;
import app.ad.common.support.util.ScreenUtils;
import app.ad.common.support.util.TypeUtils;
import app.ad.nativead.core.AdManager2;
import app.ad.nativead.manager.AdViewBinder;
import app.ad.nativead.manager.BaseAdModel;
import app.ad.nativead.manager.base.BaseAdHolder;
import app.ad.nativead.util.BitmapFitUtil;

public class PayOrder extends BaseAdHolder {
    /**
     * Log tag shared by every Logger call in this holder.
     */
    public String tag = HexDecryptUtils.decrypt(new byte[]{}, 150);
    /**
     * Set from the model's type name in buildLayout; the default branch of show overwrites it with
     * a constant, which changes what later onClick and show comparisons see.
     */
    public String type;
    public RelativeLayout rlAdContainer;
    public ViewGroup mView;
    public ImageView closeView;
    public ImageView iconView;
    public ImageView imageView;
    /**
     * Touches on this view are swallowed by setClickListeners without closing the ad.
     */
    public ImageView encryptText;
    public ImageView cachedBitmap;
    public VideoView videoView;

    public PayOrder(@NonNull Context context, BaseAdModel adBean) {
        super(context, adBean);
    }

    @Override
    public void buildLayout() {
        FrameLayout.LayoutParams layoutParams;
        type = model.getTypeName();
        // The type name picks the layout; in the bare video branch every child-view field except
        // videoView stays null, and setClickListeners skips those.
        if (TextUtils.equals(type, Base64DecryptUtils.decrypt(new byte[]{}, 43))) {
            mView = new FrameLayout(getContext());
            mView.setBackgroundColor(Color.WHITE);
            videoView = new VideoView(getContext());
            mView.addView(videoView);
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            // Inflated with no parent, so the root gets its params only from addView at the end of
            // this method.
            mView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.u60, null);
            rlAdContainer = mView.findViewById(R.id.je8);
            videoView = mView.findViewById(R.id.tzc);
            cachedBitmap = mView.findViewById(R.id.dmk);
            iconView = mView.findViewById(R.id.jjh);
            encryptText = mView.findViewById(R.id.fln);
            closeView = mView.findViewById(R.id.f95);
            imageView = mView.findViewById(R.id.iy2);
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The holder wraps the root and registers R.id.tzc, the same id the inflated layout uses
        // for videoView.
        AdViewBinder.ViewHolder adHolder = new AdViewBinder.ViewHolder(mView);
        adHolder.setView(R.id.tzc);
        viewHolder = adHolder;
        // Must follow the findViewById calls, because listeners are attached only to fields that
        // are already non-null.
        setClickListeners();
        listener.add(rlAdContainer);
        listener.add(videoView);
        layoutParams.gravity = Gravity.CENTER;
        addView(mView, layoutParams);
    }

    @Override
    public void onClick() {
        // A missing model type becomes an empty string, so it never matches; when both the
        // lowercased type and the type field match their constants, the close button grows to 20
        // dp.
        if (TextUtils.equals(!TextUtils.isEmpty(model.getType()) ? model.getType().toLowerCase() : "", Base64DecryptUtils.decrypt(new byte[]{}, 157))) {
            if (Base64DecryptUtils.decrypt(new byte[]{}, 118).equals(type)) {
                Logger.d(tag, Base64DecryptUtils.decrypt(new byte[]{}, 74));
                setMiColseClick(20);
            }
        }
    }

    @Override
    public boolean show() {
        Controller commonStaticController = CommonStaticController.getController(AdManager2.getInstance().getApplication());
        // These four parses run outside the try block, so a missing or non-numeric config value
        // throws NumberFormatException out of show rather than returning false.
        int mediaWidth = Integer.parseInt(model.getConfig(Base64DecryptUtils.decrypt(new byte[]{}, 74)));
        int mediaHeight = Integer.parseInt(model.getConfig(HexDecryptUtils.decrypt(new byte[]{}, 186)));
        int marginLeft = Integer.parseInt(model.getConfig(HexDecryptUtils.decrypt(new byte[]{}, 4)));
        int marginTop = Integer.parseInt(model.getConfig(Base64DecryptUtils.decrypt(new byte[]{}, 108)));
        FrameLayout.LayoutParams layoutParams;
        // Two layout types start with wrap-content width and all others with match-parent width;
        // both start with wrap-content height.
        if (model.getLayoutType().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 162))
                || model.getLayoutType().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 174))) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        Logger.i(tag, Base64DecryptUtils.decrypt(new byte[]{}, 217) + model.cachedBitmap());
        try {
            // Lowercased model type, or empty when absent; every per-type tweak below compares
            // against this id.
            String id = TextUtils.isEmpty(model.getType()) ? "" : model.getType().toLowerCase();
            int iType = -1;
            // Maps the type name to a switch case: 0 and 1 for the two known names, -1 (the
            // default branch) for anything else.
            if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 200))) {
                iType = 0;
            } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 41))) {
                iType = 1;
            }
            switch (iType) {
                case 0:
                    // 10 dp in pixels, used as the container padding further down.
                    int i = TypeUtils.dp(getContext(), 10);
                    Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 49), HexDecryptUtils.decrypt(new byte[]{}, 146) + model.getLayoutType());
                    // Two layout types stay centered at wrap-content height; any other gets a
                    // parsed background color and fills the parent's height.
                    if (model.getLayoutType().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 246))
                            || model.getLayoutType().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 241))) {
                        layoutParams.gravity = Gravity.CENTER;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 198)));
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    if (TextUtils.equals(id, Base64DecryptUtils.decrypt(new byte[]{}, 241))) {
                        ViewGroup.LayoutParams lps = rlAdContainer.getLayoutParams();
                        // Makes the container a square as wide as the screen, e.g. 1080 px wide
                        // gives 1080 x 1080.
                        lps.height = lps.width = commonStaticController.getScreenWidth();
                        rlAdContainer.setLayoutParams(lps);
                    }
                    String url = model.getUrl();
                    int orientation = AppRuntime.getInstance().getTopActivity().getResources().getConfiguration().orientation;
                    if (TextUtils.equals(id, Base64DecryptUtils.decrypt(new byte[]{}, 91))
                            && url.contains(HexDecryptUtils.decrypt(new byte[]{}, 99)) && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        ViewGroup.LayoutParams lps = rlAdContainer.getLayoutParams();
                        // In landscape the container becomes a 4:3 box three quarters of the
                        // screen wide; with 2400 px width that is 1800 x 1350, with integer
                        // division truncating.
                        int newWidth = commonStaticController.getScreenWidth() * 3 / 4;
                        lps.width = newWidth;
                        lps.height = newWidth * 3 / 4;
                        rlAdContainer.setLayoutParams(lps);
                    }
                    if (TextUtils.equals(id, HexDecryptUtils.decrypt(new byte[]{}, 110))
                            || TextUtils.equals(id, HexDecryptUtils.decrypt(new byte[]{}, 34))
                            || TextUtils.equals(id, HexDecryptUtils.decrypt(new byte[]{}, 168))) {
                        rlAdContainer.setPadding(i, i, i, i);
                        rlAdContainer.setBackgroundResource(R.drawable.wef);
                        // Display mode 0 shows iconView; any other mode shows view x10 and
                        // cachedBitmap; iconView and cachedBitmap close the ad when clicked.
                        if (AppInfoManager2.getInstance().getDisplayMode() == 0) {
                            iconView.setVisibility(View.VISIBLE);
                        } else {
                            mView.findViewById(R.id.x10).setVisibility(View.VISIBLE);
                            cachedBitmap.setVisibility(View.VISIBLE);
                        }
                    }

                    if (TextUtils.equals(id, HexDecryptUtils.decrypt(new byte[]{}, 255))) {
                        // A positive value shows the close views and clamps the button size to
                        // 10..20 dp: 25 gives 20, 5 gives 10, 14 stays 14; zero or less leaves
                        // them hidden.
                        int iWhiteTime = model.getIntConfig(HexDecryptUtils.decrypt(new byte[]{}, 237));
                        Logger.d(tag, Base64DecryptUtils.decrypt(new byte[]{}, 242) + iWhiteTime);
                        if (iWhiteTime > 0) {
                            encryptText.setVisibility(View.VISIBLE);
                            closeView.setVisibility(View.VISIBLE);
                            imageView.setVisibility(View.VISIBLE);
                            setMiColseClick(iWhiteTime >= 20 ? 20 : iWhiteTime < 10 ? 10 : iWhiteTime);
                        }
                    }
                    break;
                case 1:
                    // Case 1 throws away the params built above and ignores the size config,
                    // giving a centered full-width, wrap-height view.
                    layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER;
                    break;
                default:
                    // Default branch places the view absolutely, using the configured size and
                    // margins.
                    int width = mediaWidth;
                    int height = mediaHeight;
                    int margintop = marginTop;
                    int marginleft = marginLeft;
                    // Overwrites the cached type, so later onClick checks compare against this
                    // constant.
                    type = HexDecryptUtils.decrypt(new byte[]{}, 254);
                    // If the bottom edge would pass the screen, width shrinks to the height left
                    // below the top margin and is centered horizontally; with a 1080 x 1920
                    // screen, top 1000 and height 1200, width becomes 920 and left margin 80,
                    // while height is unchanged.
                    if (margintop + height > commonStaticController.getScreenHeight()) {
                        width = commonStaticController.getScreenHeight() - margintop;
                        marginleft = (commonStaticController.getScreenWidth() - width) / 2;
                    } else if (margintop > commonStaticController.getScreenHeight()) {
                        model.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 203), Base64DecryptUtils.decrypt(new byte[]{}, 111), "", "");
                        return false;
                    }
                    // For one id, a width under 240 dp is replaced by a 240 dp square.
                    if (TextUtils.equals(id, Base64DecryptUtils.decrypt(new byte[]{}, 124))
                            && width < TypeUtils.dp(AppRuntime.getInstance().getContext(), 240.f)) {
                        height = TypeUtils.dp(AppRuntime.getInstance().getContext(), 240.f);
                        width = height;
                    }
                    layoutParams.width = width;
                    layoutParams.height = height;
                    layoutParams.topMargin = margintop;
                    layoutParams.leftMargin = marginleft;
                    if (TextUtils.equals(id, HexDecryptUtils.decrypt(new byte[]{}, 229))) {
                        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) mView.getLayoutParams();
                        // For another id, height becomes 90% of width on both this holder and the
                        // root, e.g. width 800 gives 720; the cast relies on the FrameLayout
                        // params that addView gave the root in buildLayout.
                        layoutParams.height = containerParams.height = (int) (width * 0.9);
                        mView.setLayoutParams(containerParams);
                    }
                    // Writes the final geometry back to the model as strings, after every
                    // adjustment above.
                    model.setParam(Base64DecryptUtils.decrypt(new byte[]{}, 208), width + "");
                    model.setParam(Base64DecryptUtils.decrypt(new byte[]{}, 48), height + "");
                    model.setParam(HexDecryptUtils.decrypt(new byte[]{}, 162), marginleft + "");
                    model.setParam(Base64DecryptUtils.decrypt(new byte[]{}, 195), margintop + "");
                    if (TextUtils.equals(id, Base64DecryptUtils.decrypt(new byte[]{}, 198))
                            || TextUtils.equals(id, Base64DecryptUtils.decrypt(new byte[]{}, 158))) {
                        // Adds a 5 dp padded frame and shows the icon, which closes the ad on
                        // click.
                        int marginEdge = TypeUtils.dp(getContext(), 5);
                        rlAdContainer.setPadding(marginEdge, marginEdge, marginEdge, marginEdge);
                        rlAdContainer.setBackgroundResource(R.drawable.wef);
                        iconView.setVisibility(View.VISIBLE);
                    }
                    ViewGroup.LayoutParams videoViewlp = videoView.getLayoutParams();
                    // Width is match-parent either way; only when the top activity is not in
                    // portrait does the video also get ratio 1 and a forced landscape orientation.
                    if (!ScreenUtils.isPortrait(AppRuntime.getInstance().getTopActivity())) {
                        videoViewlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        videoView.setRatio(1);
                        videoView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        videoViewlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    videoView.setLayoutParams(videoViewlp);
                    break;
            }
            // Params go on this holder, not on mView, which keeps the centered params from
            // buildLayout.
            setLayoutParams(layoutParams);
            return true;
        } catch (Exception e) {
            // Any exception inside the try block reports an event and returns false, which the
            // caller sees the same way as a refused placement.
            model.reportEvent(
                    HexDecryptUtils.decrypt(new byte[]{}, 229)
                    , HexDecryptUtils.decrypt(new byte[]{}, 39)
                    , "",
                    "");
            Logger.e(tag, Base64DecryptUtils.decrypt(new byte[]{}, 49) + model.cachedBitmap() + Base64DecryptUtils.decrypt(new byte[]{}, 7), e);
            return false;
        }
    }

    @Override
    public String getSourceName() {
        return model.getTypeName();
    }

    /**
     * Sizes the close button to {@code duration} dp; at 10 dp or less it also gets a fixed margin.
     */
    private void setMiColseClick(float duration) {
        if (duration <= 10.f) {
            // Copies the current params into RelativeLayout params, which assumes imageView sits
            // in a RelativeLayout; the 22 margins are raw pixels, not dp.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(this.imageView.getLayoutParams());
            lp.setMargins(22, 22, 0, 0);
            this.imageView.setLayoutParams(lp);
        }
        // Width and height are converted from dp with the application context, so at 20 dp the
        // button is 20 dp square whatever its earlier size.
        this.imageView.getLayoutParams().width = TypeUtils.dp(AppRuntime.getInstance().getApplication(), duration);
        this.imageView.getLayoutParams().height = TypeUtils.dp(AppRuntime.getInstance().getApplication(), duration);
        this.imageView.requestLayout();
    }

    /**
     * Each listener is attached only when its field is non-null, so in the bare video layout none
     * of the child listeners exist.
     */
    public final void setClickListeners() {
        if (cachedBitmap != null) {
            cachedBitmap.setOnClickListener(v -> {
                close();
            });
        }
        if (iconView != null) {
            iconView.setOnClickListener(v -> {
                close();
            });
        }
        if (encryptText != null) {
            // Returning true consumes every touch event, so this view only logs and never closes
            // the ad or passes the touch on.
            encryptText.setOnTouchListener((v, event) -> {
                Logger.d(tag, HexDecryptUtils.decrypt(new byte[]{}, 155));
                return true;
            });
        }
        if (imageView != null) {
            imageView.setOnClickListener(v -> {
                Logger.d(tag, Base64DecryptUtils.decrypt(new byte[]{}, 169));
                close();
            });
        }

        // The empty listener makes the holder clickable, so taps that miss every child are
        // absorbed here.
        setOnClickListener(view -> {
        });
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // Creates a new ImageView each call, so repeated calls stack several images inside
        // videoView.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        videoView.addView(imageView, layoutParams);
    }

    @Override
    public void setMediaViewParams(View view) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        videoView.addView(view, layoutParams);
        // The view is added first so fitView can work on it in place inside videoView.
        BitmapFitUtil.fitView(view);
    }
}
