/*
 * Carries one native ad's texts, image address and optional preloaded bitmap, together with its
 * template's DecoderConfig. All content is fixed at construction. Only listener can change later,
 * through setListener or by setting the public field directly.
 */
package app.ad.nativead.manager;

import android.graphics.Bitmap;

import app.ad.nativead.common.DecoderConfig;

/** A native ad's content: its texts, image (loaded or by address) and template settings. */
public class AdData {
    private final String title;
    private final String description;
    private final String cta;
    private final String imageUrl;
    /**
     * Either adImage or imageUrl may carry the image, and nothing here checks that either one is
     * set.
     */
    private final Bitmap adImage;
    /**
     * Public and final, so callers read the fixed reference directly rather than through a getter.
     */
    public final DecoderConfig config;
    /**
     * Null until setListener is called or the field is set, and nothing in this class checks it.
     */
    public AdEvents.Listener listener;

    public AdData(String title, String description, String cta, String imageUrl, Bitmap adImage, DecoderConfig config) {
        this.title = title;
        this.description = description;
        this.cta = cta;
        this.imageUrl = imageUrl;
        this.adImage = adImage;
        this.config = config;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCta() {
        return cta;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Bitmap getAdImage() {
        return adImage;
    }

    /** Sets who is told of the ad's events. */
    public void setListener(AdEvents.Listener listener) {
        this.listener = listener;
    }
}
