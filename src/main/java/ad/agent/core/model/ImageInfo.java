package ad.agent.core.model;

import android.graphics.Bitmap;

import java.util.List;

import ad.agent.core.base.AdItem;

/** An ad's images: their addresses (the first is the one to show) and, once loaded, the bitmap. */
public class ImageInfo {
    private final AdItem tracker;
    private final List<String> tags;
    private Bitmap bitmap;

    public ImageInfo(AdItem tracker, List<String> tags) {
        this.tracker = tracker;
        this.tags = tags;
    }

    public List<String> getTags() {
        return tags;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public AdItem getTracker() {
        return tracker;
    }

    public String getImageUrl() {
        return tags.isEmpty() ? "" : tags.get(0);
    }

    /** The key the loaded image is kept under: its address. */
    public Object getCacheKey() {
        return bitmap == null ? null : getImageUrl();
    }

    public String getSourceUrl() {
        return getImageUrl();
    }
}
