package ad.agent.core.base;

import android.content.Context;

import java.util.HashMap;

import ad.agent.core.model.ImageInfo;
import app.link.AppState;

/** The ad module's application, and the images of each ad it tracks. */
public class AdContext {
    private static final AdContext INSTANCE = new AdContext();
    private final HashMap<AdItem, ImageInfo> images = new HashMap<>();

    public static AdContext getInstance() {
        return INSTANCE;
    }

    public Context getApplication() {
        return AppState.getAppContext();
    }

    /** The ad's images; none for an ad without image. */
    public synchronized ImageInfo getImageInfo(AdItem item) {
        if (item.getImageUrls() == null || item.getImageUrls().isEmpty()) {
            return null;
        }
        ImageInfo info = images.get(item);
        if (info == null) {
            info = new ImageInfo(item, item.getImageUrls());
            images.put(item, info);
        }
        return info;
    }
}
