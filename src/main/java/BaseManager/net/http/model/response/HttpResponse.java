/*
 * Immutable holder for one response: the constructor fixes a flag, an int, two strings, a
 * header-style string map and two long values, while a File can be attached afterwards.
 * getDuration derives the difference of the two longs.
 */
package BaseManager.net.http.model.response;

import java.io.File;
import java.util.Map;

public class HttpResponse {
    public final boolean listener;
    public final int readXmlTag;
    public final String application;
    public final Map<String, String> dialog;
    public final String ConfigDecoder;
    public final long adInfo;
    public final long addPageCallback;
    /**
     * The only non-final field; it stays null until setBannerView is called, so callers of
     * getBannerView must handle null.
     */
    public File bannerView = null;

    public HttpResponse(boolean listener, int readXmlTag, String application, Map<String, String> dialog, String configDecoder,
                        long adInfo, long addPageCallback) {
        this.listener = listener;
        this.readXmlTag = readXmlTag;
        this.application = application;
        this.dialog = dialog;
        ConfigDecoder = configDecoder;
        this.adInfo = adInfo;
        this.addPageCallback = addPageCallback;
    }

    public void setBannerView(File bannerView) {
        this.bannerView = bannerView;
    }

    public long getAddPageCallback() {
        return addPageCallback;
    }

    public int getReadXmlTag() {
        return readXmlTag;
    }

    public boolean isListener() {
        return listener;
    }

    public File getBannerView() {
        return bannerView;
    }

    public String getApplication() {
        return application;
    }

    /**
     * Returns the same map reference the constructor received, so changes made through it are
     * shared.
     */
    public Map<String, String> getDialog() {
        return dialog;
    }

    /**
     * adInfo minus addPageCallback, e.g. 1500 and 1200 give 300; negative when addPageCallback is
     * larger.
     */
    public long getDuration() {
        return adInfo - addPageCallback;
    }


    public long getAdInfo() {
        return adInfo;
    }

    public String getConfigDecoder() {
        return ConfigDecoder;
    }
}
