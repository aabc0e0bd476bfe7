/*
 * Builds and runs a full-screen interstitial ad view on top of BaseAdView. buildLayout inflates
 * one of two layouts by the configured style, binds title, description, button text and the host
 * app's own name, version and icon, and creates a four-second countdown. bindAd then starts that
 * countdown, which shows the remaining seconds on closeButton and calls close when it runs out.
 * The media callbacks fill iconView either with a media view at a fixed 4:3 ratio or with a bitmap
 * whose ratio follows its shape, and each adds backgroundView as a logo in the bottom-right
 * corner. close stops the countdown before the base class tears the view down.
 */
package app.ad.nativead.manager.interstitial;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.adbutton.DownloadButton;
import com.ss.jrtx.mi.R;
import com.widget.VideoView;

import app.ad.common.core.manager.AdManager;
import app.ad.common.util.image.loader.ImageLoadCallback;
import app.ad.common.util.log.Logger;
import app.ad.nativead.data.AdData;
import app.ad.nativead.data.ConfigDecoder;
import app.ad.nativead.manager.base.AdViewBinder;
import app.ad.nativead.manager.base.BaseAdView;

public class AdFeedLoader extends BaseAdView
{
    /**
     * Container found in the inflated layout (id tzc) that holds the media or image plus the logo
     * strip; its ratio and screen orientation are set here.
     */
    public VideoView iconView;

    /**
     * Countdown created in buildLayout, started in bindAd and cancelled in close; null until
     * buildLayout runs.
     */
    public CountDownTimer mediaView;

    /**
     * Horizontal strip with id ppa, passed to setGGLogo and pinned to the bottom-right of
     * iconView.
     */
    public LinearLayout backgroundView;

    /**
     * Root of the inflated layout; every child view here is looked up from it and it is added to
     * this view at the end of buildLayout.
     */
    public ViewGroup adTagText;

    /**
     * Text view that shows the countdown and closes the ad on tap.
     */
    public TextView closeButton;

    public AdFeedLoader(Context context, BaseAdView adHolder)
    {
        super(context, adHolder);
    }

    /**
     * Uses a fixed 4:3 ratio, so 1.3333334 is 4 divided by 3.
     */
    @Override
    public void setMediaViewParams(View mediaView)
    {
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(width, height);
        imageViewParams.gravity = Gravity.CENTER;

        // 4:3 aspect ratio
        float ratio = 1.3333334f;

        iconView.setRatio(ratio);
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 145), HexDecryptUtils.decrypt(new byte[]{}, 110) + ratio);

        // Passing no bitmap makes fillMediaView load the ad image from getImageUrl before
        // mediaView is stacked above it.
        fillMediaView(iconView, null);
        iconView.addView(mediaView, imageViewParams);

        width = ViewGroup.LayoutParams.WRAP_CONTENT;
        height = ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(width, height);
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        iconView.addView(backgroundView, logoParams);
        setGGLogo(backgroundView);
    }

    /**
     * A null bitmap means the image did not arrive: style -1 reports IMAGE_FAILED, any other style
     * only clears a tag, and both set allowedKeys to false and add nothing.
     */
    @Override
    public void setImageViewParams(Bitmap bitmap)
    {
        if (bitmap == null) {
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 173), Base64DecryptUtils.decrypt(new byte[]{}, 169));
            if (configDecoder.getStyle() != -1) {
                configDecoder.setTag(HexDecryptUtils.decrypt(new byte[]{}, 203), "");
            }
            else {
                ConfigDecoder.report(configDecoder.getAdKey(HexDecryptUtils.decrypt(new byte[]{}, 228)), ConfigDecoder.EventType.IMAGE_FAILED, configDecoder.getLogMessage());
            }
            allowedKeys = false;
            return;
        }
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.wug);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight   = bitmap.getHeight();
        FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(width, height);
        imageViewParams.gravity = Gravity.CENTER;
        float v = 150.0f;
        // Images under 150 px on either side keep their pixel size instead of being stretched;
        // 120x400 stays 120x400.
        if (bitmapWidth < v || bitmapHeight < v) {
            imageViewParams.width = bitmap.getWidth();
            imageViewParams.height = bitmap.getHeight();
        }

        // Only landscape images change the ratio: 600x300 gives 2.0. Square and portrait images
        // keep whatever ratio iconView already had.
        if (bitmapWidth > bitmapHeight) {
            float v1 = (float) bitmapWidth * 1.0f / (float) bitmapHeight;
            iconView.setRatio(v1);
        }

        iconView.addView(imageView, imageViewParams);

        width = ViewGroup.LayoutParams.WRAP_CONTENT;
        height = ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(width, height);
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        iconView.addView(backgroundView, logoParams);
        setGGLogo(backgroundView);
    }

    /**
     * Makes this view fill its parent, centered, and always reports true.
     */
    @Override
    public boolean allowedKeys()
    {
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER;

        setLayoutParams(layoutParams);

        return true;
    }

    @Override
    public void close() {
        // Cancelling first keeps a pending onFinish from calling close again after the base class
        // has closed the view.
        if (mediaView != null) {
            mediaView.cancel();
        }
        super.close();
    }

    @Override
    public void bindAd(AdData adHolder, String parentView) {
        super.bindAd(adHolder, parentView);
        // The timer exists only if buildLayout ran before bindAd; without it the ad stays open
        // until closeButton is tapped.
        if (mediaView != null) {
            mediaView.start();
        }
    }

    @Override
    public void buildLayout() {
        // Style 0 picks layout ltm with screen orientation 0, and any other value picks t5h with
        // orientation 1.
        int style = AdManager.getInstance().getConfig();

        if (style == 0) {
            adTagText = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.ltm, null);
        }
        else {
            adTagText = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.t5h, null);
        }

        TextView titleView = adTagText.findViewById(R.id.g11);
        closeButton = adTagText.findViewById(R.id.dmk);
        iconView = adTagText.findViewById(R.id.tzc);
        TextView descView = adTagText.findViewById(R.id.pcr);
        DownloadButton downloadView = adTagText.findViewById(R.id.adq);
        // The inner button gets id f_l so the AdHolder below can find it through setButtonId.
        downloadView.getButtonView().setId(R.id.f_l);

        backgroundView = new LinearLayout(getContext());
        backgroundView.setOrientation(LinearLayout.HORIZONTAL);
        backgroundView.setId(R.id.ppa);

        AdViewBinder.AdHolder viewHolder = new AdViewBinder.AdHolder(adTagText);
        viewHolder.setButtonId(R.id.f_l);
        viewHolder.setTitleId(R.id.g11);
        viewHolder.setDescId(R.id.pcr);
        viewHolder.setIconId(R.id.tzc);
        viewHolder.setBackgroundId(R.id.ppa);

        // The holder maps the ids set above to button, title, description, icon and background for
        // the base class.
        bannerView = viewHolder;
        if (style == 0) {
            iconView.setScreenOrientation(0);
        }
        else {
            iconView.setScreenOrientation(1);
        }

        // Shows the remaining seconds on the close button and closes the ad when it runs out
        mediaView = new CountDownTimer(4000L, 100L) {
            // Remaining time is floored to whole seconds and shown plus one: 3950 ms gives 3 and
            // displays 4. A tick at exactly 4000 ms gives 4 and is skipped, so the button stays as
            // it was.
            public void onTick(long mathTime) {
                long countdown = mathTime / 1000L;
                if (closeButton != null && countdown < 4L) {
                    closeButton.setVisibility(View.VISIBLE);
                    closeButton.setText(HexDecryptUtils.decrypt(new byte[]{}, 27) + (countdown + 1L) + Base64DecryptUtils.decrypt(new byte[]{}, 30));
                }

            }
            public void onFinish() {
                close();
            }
        };

        View splitLine = adTagText.findViewById(R.id.je8);
        // -1 is the ARGB int for opaque white. The cast below requires the split line's parent to
        // be a FrameLayout, or it throws ClassCastException.
        splitLine.setBackgroundColor(-1);
        splitLine.setPadding(0, 0, 0, 0);
        ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams)splitLine.getLayoutParams();
        ((FrameLayout.LayoutParams)layoutParams).setMargins(0, 0, 0, 0);
        splitLine.setLayoutParams(layoutParams);
        listeners.add(splitLine);

        // Without adInfo, buildLayout returns here: no text is bound, no click listeners are set
        // and adTagText is never added to this view.
        if (adInfo == null) {
            return;
        }

        if (downloadView != null) {
            downloadView.setButtonColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 162)));
            downloadView.setRipplesColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 66)));
        }

        String drawable = "";
        if (!TextUtils.isEmpty(adInfo.bannerView())) {
            drawable = adInfo.bannerView();
        }

        String title = Base64DecryptUtils.decrypt(new byte[]{}, 191);
        if (!TextUtils.isEmpty(adInfo.getTitle())) {
            title = adInfo.getTitle();
        }

        String buttonText = HexDecryptUtils.decrypt(new byte[]{}, 249);
        if (!TextUtils.isEmpty(adInfo.getButtonText())) {
            buttonText = adInfo.getButtonText();
        }

        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // The description falls back to the title when bannerView is empty, and it becomes visible
        // if either one has text.
        if (!TextUtils.isEmpty(drawable) || !TextUtils.isEmpty(title)) {
            if (TextUtils.isEmpty(drawable)) {
                drawable = title;
            }
            descView.setVisibility(View.VISIBLE);
            descView.setText(drawable);
        }

        listeners.add(iconView);
        listeners.add(downloadView);
        downloadView.getButtonView().setText(buttonText);

        // mediaView here is the method that fills in host app details, not the countdown field.
        mediaView();
        setListener(downloadView);
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 65), Base64DecryptUtils.decrypt(new byte[]{}, 230));

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        FrameLayout.LayoutParams bannerViewParams = new FrameLayout.LayoutParams(width, height);

        addView(adTagText, bannerViewParams);
    }

    /**
     * Giving the root a click listener that does nothing makes it clickable, so taps on blank
     * areas are consumed instead of reaching views beneath. The close button and the download
     * button get the real actions.
     */
    private void setListener(DownloadButton button) {
        this.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {}
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                close();
            }});
        setDownloadListener(button.getButtonView());
    }

    // Fills in the host app's name, version and icon
    public final void mediaView()
    {
        TextView titleView = adTagText.findViewById(R.id.e9q);
        TextView descView = adTagText.findViewById(R.id.ctu);
        ImageView iconView = adTagText.findViewById(R.id.ara);

        // The lookup asks for the app's own package, so the caught exception only fires if that
        // package cannot be found; the fields then keep their layout defaults.
        try {
            PackageManager packageManager = getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getContext().getPackageName(), 0);
            titleView.setText(getContext().getResources().getString(packageInfo.applicationInfo.labelRes));
            descView.setText(packageInfo.versionName);
            iconView.setImageDrawable(packageInfo.applicationInfo.loadIcon(packageManager));
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAdType()
    {
        // A fixed ad type string that the base class can use to tell this view apart from others.
        return Base64DecryptUtils.decrypt(new byte[]{}, 62);
    }

    /**
     * Both branches stack a full-size image and then the vpg overlay, drawn on top because it is
     * added later. With no bitmap and an empty image URL, nothing is added.
     */
    public final void fillMediaView(VideoView adDrawable, Bitmap adBitmap) {
        if (adBitmap != null) {
            ImageView img = createImageView(getContext(), adBitmap);
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            adDrawable.addView(img, new FrameLayout.LayoutParams(width, height));

            img = new ImageView(getContext());
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setImageResource(R.drawable.vpg);
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            height = ViewGroup.LayoutParams.MATCH_PARENT;
            adDrawable.addView(img, new FrameLayout.LayoutParams(width, height));
        }
        else {
            String adUrl = getImageUrl();
            if (!TextUtils.isEmpty(adUrl)) {
                ImageView img = createImageView(getContext(), null);
                // A second, unchanged reference is needed because img is reassigned to the
                // overlay, and the anonymous callback may only capture an effectively final
                // variable.
                ImageView imgFinal = img;
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                adDrawable.addView(img, new FrameLayout.LayoutParams(width, height));

                img = new ImageView(getContext());
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                img.setImageResource(R.drawable.vpg);
                width = ViewGroup.LayoutParams.MATCH_PARENT;
                height = ViewGroup.LayoutParams.MATCH_PARENT;
                adDrawable.addView(img, new FrameLayout.LayoutParams(width, height));

                loadImage(adUrl, new ImageLoadCallback() {
                    public void onLoaded(String imageUrl, Bitmap bitmap) {
                        // The load is asynchronous, so by the time it completes configDecoder may
                        // be null. In that case, or when the bitmap is null, the placeholder stays
                        // blank.
                        if (configDecoder == null) {
                            Logger.warn(Base64DecryptUtils.decrypt(new byte[]{}, 51), Base64DecryptUtils.decrypt(new byte[]{}, 186));
                            return;
                        }
                        if (bitmap == null) {
                            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 241), HexDecryptUtils.decrypt(new byte[]{}, 40));
                            return;
                        }
                        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 39), Base64DecryptUtils.decrypt(new byte[]{}, 187));
                        imgFinal.setImageBitmap(bitmap);
                    }

                    public void onError(String imageUrl, String errorMessage) {
                        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 100), Base64DecryptUtils.decrypt(new byte[]{}, 121) + errorMessage);
                    }
                });
            }
        }
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 89), Base64DecryptUtils.decrypt(new byte[]{}, 234));
    }
}
