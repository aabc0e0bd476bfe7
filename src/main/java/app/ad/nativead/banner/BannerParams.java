package app.ad.nativead.banner;

import android.graphics.Bitmap;
import android.view.View;

import app.ad.nativead.common.AdConfig;

/** A native banner's ad and settings. */
public class BannerParams {
    public final Ad nativeAd;
    public final AdConfig config;

    public BannerParams(Ad nativeAd, AdConfig config) {
        this.nativeAd = nativeAd;
        this.config = config;
    }

    /** The banner's ad: its texts, image (loaded or by address) and, for the built layouts, its own view. */
    public static class Ad {
        private final String title;
        private final String tag;
        private final String description;
        private final String imageUrl;
        private final Bitmap imageBitmap;
        private final View adView;

        public Ad(String title, String tag, String description, String imageUrl, Bitmap imageBitmap, View adView) {
            this.title = title;
            this.tag = tag;
            this.description = description;
            this.imageUrl = imageUrl;
            this.imageBitmap = imageBitmap;
            this.adView = adView;
        }

        public String getTitle() {
            return title;
        }

        /** The ad's tag line. */
        public String adTagText() {
            return tag;
        }

        /** The ad's description. */
        public String bannerView() {
            return description;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public Bitmap getImageBitmap() {
            return imageBitmap;
        }

        public View adView() {
            return adView;
        }
    }
}
