package app.ad.nativead.core;

import android.graphics.Bitmap;

import app.ad.nativead.manager.AdDownload;

/** A native ad's content for its template: texts, the image (loaded or by address) and its download's callback. */
public class AdInfo {
    private final String title;
    private final String subtitle;
    private final String description;
    private final String buttonText;
    private final String imageUrl;
    private final Bitmap bitmap;
    public AdDownload.Callback downloadCallback;

    public AdInfo(String title, String subtitle, String description, String buttonText, String imageUrl, Bitmap bitmap) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.buttonText = buttonText;
        this.imageUrl = imageUrl;
        this.bitmap = bitmap;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    /** The description, as the interstitial template shows it. */
    public String bannerView() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Sets who is told of the ad's app download. */
    public void setDownloadCallback(AdDownload.Callback callback) {
        downloadCallback = callback;
    }
}
