/*
 * Opens ad and web screens for callers through one shared instance obtained from SingletonBase.
 * openAd forwards an ad id, tag and type as Intent extras to AdActivity. openWebView wraps a URL
 * and optional close-button text in an AdHolder and hands it to WebActivity as a Parcelable extra.
 */
package app.reader.core.ads.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ads.AdActivity;
import com.web.WebActivity;

import app.reader.core.common.base.SingletonBase;
import app.sdk.core.common.util.Logger;
import app.sdk.core.common.util.ThreadRunner;

public class AdManager extends SingletonBase {

    public static AdManager getInstance() {
        return (AdManager) SingletonBase.getInstance(AdManager.class);
    }

    public void openAd(Context context, String f_adId, String f_adTag, String f_adType) {

        // Each of the three values is stored under its own key as a string extra.
        if (context instanceof Activity) {
            Intent intent = new Intent(context, AdActivity.class);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 143), f_adId);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 81), f_adTag);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 239), f_adType);
            context.startActivity(intent);
        } else {
            // Without an activity context the ad screen is not started
            String m = Base64DecryptUtils.decrypt(new byte[]{}, 186) +
                f_adId;
            // Logging is the only effect of this branch; nothing is returned or thrown to the
            // caller.
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 55), m);
        }

    }

    /**
     * Passes null close text, so the AdHolder's closeButton stays null.
     */
    public void openWebView(Context context, String adUrl) {
        openWebView(context, adUrl, null);
    }

    public void openWebView(Context context, final String adUrl, final String closeText) {
        // The intent is built and started inside a task given to ThreadRunner, so this method can
        // return before the screen opens.
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, WebActivity.class);
                // A fresh AdHolder supplies the default settings; only adView and closeButton are
                // overwritten with the caller's values.
                AdHolder adHolder = new AdHolder();
                adHolder.adView = adUrl;
                adHolder.closeButton = closeText;
                intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 112), adHolder);
                context.startActivity(intent);
            }
        });
    }



}
