package AlriLia.lib.ads.core.base.loader;

/** An ad loader for one server address (the debug or the release one). */
public class AdManager {
    public final String url;

    public AdManager(String url) {
        this.url = url;
    }
}
