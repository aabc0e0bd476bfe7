/*
 * Builds a native-ad template view whose child rectangles are positioned from a JSON layout
 * config. initViews creates the view tree and the NativeViewBinder builder, and it must run before
 * the other methods, because they add to or position views it creates. parseData reads one root
 * object and a one- or two-entry array from the config. It sizes this view to cover all
 * rectangles, places each child relative to that, then attaches mediaView and registers the three
 * children with the inherited listener. setImageViewParams and setMediaViewParams drop an icon or
 * media view into adTagText, filling it.
 */
package app.ad.nativead.manager.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ss.jrtx.mi.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ad.common.util.log.Logger;
import app.ad.nativead.manager.NativeAdInfo;
import app.ad.nativead.manager.NativeViewBinder;
import app.ad.nativead.manager.base.BaseTemplateView;

public class DeviceInfoJson extends BaseTemplateView {
    /**
     * Receives the image or media view and mediaView; the binder knows it by its media id.
     */
    public FrameLayout adTagText;
    /**
     * Bottom colour rectangle, transparent until parseData finds a usable colour in the first
     * array entry.
     */
    public View backgroundView;
    /**
     * Top rectangle in the stack, bound as the ad's text view; positioned from the second array
     * entry, or by the same values as backgroundView when there is none.
     */
    public TextView iconView;
    /**
     * Wrapping container holding the other children; the binder is built around it.
     */
    public FrameLayout closeButton;
    /**
     * Horizontal row that parseData attaches to adTagText's bottom-right corner and passes to
     * setGGLogo.
     */
    public LinearLayout mediaView;

    public DeviceInfoJson(@NonNull Context context, NativeAdInfo bannerView) {
        super(context, bannerView);
        // Logs the NativeAdInfo it was given at debug level.
        Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 43), Base64DecryptUtils.decrypt(new byte[]{}, 145) + bannerView);
    }

    @Override
    public void setImageViewParams(Bitmap mIconBm) {
        // Needs adTagText from initViews; the bitmap is fit-centred and scaled down whole, never
        // cropped.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setId(R.id.wug);
        imageView.setImageBitmap(mIconBm);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        adTagText.addView(imageView, layoutParams);

    }

    @Override
    public void setMediaViewParams(View mediaView) {
        // Same centred, fill-parent placement as the bitmap path, but for a ready-made media view.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        adTagText.addView(mediaView, layoutParams);
    }

    @Override
    public void initViews() {
        adTagText = new FrameLayout(getContext());
        backgroundView = new View(getContext());
        iconView = new TextView(getContext());
        closeButton = new FrameLayout(getContext());
        mediaView = new LinearLayout(getContext());
        mediaView.setOrientation(LinearLayout.HORIZONTAL);
        // Adding order sets drawing order: adTagText lowest, then backgroundView, then iconView on
        // top.
        closeButton.addView(adTagText);
        closeButton.addView(backgroundView);
        closeButton.addView(iconView);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        this.addView(closeButton, containerParams);
        adTagText.setId(R.id.tzc);
        backgroundView.setId(R.id.je8);
        iconView.setId(R.id.f_l);
        backgroundView.setBackgroundColor(Color.TRANSPARENT);
        iconView.setBackgroundColor(Color.TRANSPARENT);
        mediaView.setId(R.id.ppa);
        // Binds text to iconView, media to adTagText and logo to mediaView by their ids, so the
        // ids set above must match these calls.
        NativeViewBinder.Builder adViewHolder = new NativeViewBinder.Builder(closeButton);
        adViewHolder.setTextId(R.id.f_l);
        adViewHolder.setMediaId(R.id.tzc);
        adViewHolder.setLogoId(R.id.ppa);
        // Stores the builder, not a built binder, in the inherited bannerView field.
        this.bannerView = adViewHolder;
    }

    @Override
    public boolean parseData() {

        JSONObject rootObject;
        try {
            // The config text comes through ConfigDecoder; a JSONException from parsing it skips
            // all positioning below, but the attach and register steps still run.
            String config = Base64DecryptUtils.decrypt(new byte[]{}, 184);
            config = ConfigDecoder.getConfig(config);
            rootObject = new JSONObject(config);
            Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 84), Base64DecryptUtils.decrypt(new byte[]{}, 23) + config);
            JSONObject rootLayout = rootObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 121));
            JSONArray offsetsArray = rootObject.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 48));
            // Without both the array and the root object, nothing is positioned and the views keep
            // their initial params.
            if (offsetsArray != null && offsetsArray.length() > 0 && rootLayout != null) {
                JSONObject imageObject = offsetsArray.optJSONObject(0);
                JSONObject textObject = null;
                String strColor;
                // The second array entry is optional; when it is missing or not an object,
                // textObject stays null and the fallback branch below copies the first entry's
                // rectangle.
                if (offsetsArray.length() > 1) {
                    textObject = offsetsArray.optJSONObject(1);
                    if (textObject != null) {
                        strColor = textObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 204));
                        // A colour is applied only if the string is non-empty and contains a
                        // required substring; otherwise the view stays transparent.
                        if (!TextUtils.isEmpty(strColor) && strColor.contains(HexDecryptUtils.decrypt(new byte[]{}, 29))) {
                            iconView.setBackgroundColor(Color.parseColor(strColor));
                        }
                    }
                }
                strColor = imageObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 158));
                if (!TextUtils.isEmpty(strColor) && strColor.contains(Base64DecryptUtils.decrypt(new byte[]{}, 225))) {
                    backgroundView.setBackgroundColor(Color.parseColor(strColor));
                }
                // optInt yields 0 for missing or non-numeric keys, so absent values collapse a
                // rectangle to the origin or to zero size.
                int iconX = imageObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 220));
                int iconY = imageObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 146));
                int backgroundWidth = imageObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 9));
                int backgroundHeight = imageObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 2));
                // Right and bottom edges of the first rectangle, e.g. x 10, width 100 gives 110; y
                // 20, height 50 gives 70.
                int mediaWidth = backgroundWidth + iconX;
                int mediaHeight = backgroundHeight + iconY;
                int mediaX;
                int mediaY;
                int contentWidth;
                int contentHeight;
                int contentRight;
                int contentBottom;
                if (textObject != null) {
                    mediaX = textObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 160));
                    mediaY = textObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 254));
                    contentWidth = textObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 117));
                    contentHeight = textObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 160));
                    contentRight = mediaX + contentWidth;
                    contentBottom = mediaY + contentHeight;
                } else {
                    // With the example above and no second entry, iconView gets x 10, y 20, size
                    // 100 by 50, and right edge 110, exactly overlapping backgroundView.
                    mediaX = iconX;
                    mediaY = iconY;
                    contentWidth = backgroundWidth;
                    contentHeight = backgroundHeight;
                    contentRight = mediaWidth;
                    contentBottom = mediaHeight;
                }

                int mediaReservedWidth = rootLayout.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 18));
                int mediaReservedHeight = rootLayout.optInt(HexDecryptUtils.decrypt(new byte[]{}, 6));
                int mediaOriginX = rootLayout.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 234));
                int mediaOriginY = rootLayout.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 149));
                // The root covers the union of all three rectangles; children are placed relative to its origin.
                int overallX = Math.min(Math.min(iconX, mediaX), mediaReservedWidth);
                // Example: with rectangle edges 10 and 20 and root values 5, 8, 30, 40, the minima
                // give x 5 and y 8; the maxima 110 and 70 give size 105 by 62.
                int overallY = Math.min(Math.min(iconY, mediaY), mediaReservedHeight);
                int overallWidth = Math.max(Math.max(mediaWidth, contentRight), mediaOriginX + mediaReservedWidth) - overallX;
                int overallHeight = Math.max(Math.max(mediaHeight, contentBottom), mediaOriginY + mediaReservedHeight) - overallY;
                FrameLayout.LayoutParams overallLayoutParams = new FrameLayout.LayoutParams(overallWidth, overallHeight);
                overallLayoutParams.topMargin = overallY;
                overallLayoutParams.leftMargin = overallX;
                this.setLayoutParams(overallLayoutParams);


                FrameLayout.LayoutParams backLayoutParams = new FrameLayout.LayoutParams(backgroundWidth, backgroundHeight);
                // Child margins subtract the overall origin; in the example, backgroundView sits
                // 12 down and 5 across inside this view.
                backLayoutParams.topMargin = iconY - overallY;
                backLayoutParams.leftMargin = iconX - overallX;
                backgroundView.setLayoutParams(backLayoutParams);

                FrameLayout.LayoutParams fgLayoutParams = new FrameLayout.LayoutParams(contentWidth, contentHeight);
                fgLayoutParams.topMargin = mediaY - overallY;
                fgLayoutParams.leftMargin = mediaX - overallX;
                iconView.setLayoutParams(fgLayoutParams);


                // adTagText is sized from the last two root values and offset from the first two,
                // each less the overall origin.
                FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(mediaOriginX, mediaOriginY);
                textParams.topMargin = mediaReservedHeight - overallY;
                textParams.leftMargin = mediaReservedWidth - overallX;
                adTagText.setLayoutParams(textParams);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs on every path, including after a parse failure, so mediaView always ends up in
        // adTagText's bottom-right corner.
        FrameLayout.LayoutParams avgGenLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        avgGenLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        adTagText.addView(this.mediaView, avgGenLayoutParams);
        setGGLogo(mediaView);
        // Registers all three children with the inherited listener collection; the method reports
        // success unconditionally.
        listener.add(backgroundView);
        listener.add(adTagText);
        listener.add(iconView);
        return true;
    }

    @Override
    public String getLayoutName() {
        // Returns a fixed decrypted name identifying this template's layout.
        return HexDecryptUtils.decrypt(new byte[]{}, 159);
    }
}
