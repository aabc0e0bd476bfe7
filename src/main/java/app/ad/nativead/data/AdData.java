/*
 * Interstitial ad content that adds nothing to AdInfo; the constructor passes all six values
 * straight to it, in the same order.
 */
package app.ad.nativead.data;

import android.graphics.Bitmap;

import app.ad.nativead.core.AdInfo;

/** A native interstitial ad's content (see AdInfo). */
public class AdData extends AdInfo {
    public AdData(String title, String subtitle, String description, String buttonText, String imageUrl, Bitmap bitmap) {
        super(title, subtitle, description, buttonText, imageUrl, bitmap);
    }
}
