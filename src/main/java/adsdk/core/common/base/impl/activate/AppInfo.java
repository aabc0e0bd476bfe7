package adsdk.core.common.base.impl.activate;

/** The app that an activation popup offers: its title, image and page. */
public class AppInfo {
    private final String title;
    private final String image;
    private final String url;

    public AppInfo(String title, String image, String url) {
        this.title = title;
        this.image = image;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    /** The image's local path. */
    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
