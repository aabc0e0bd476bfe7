package c.a.a.a.a.c.g;

import android.content.Context;
import android.webkit.WebView;

import AlriLia.core.internal.impl.base.ad.template.AdManager;

/**
 * Stand-in for the vendor ad SDK's H5 template view (obfuscated name): a WebView that shows the template's page;
 * it keeps the listener that its page's close, click and link calls would reach.
 */
public class b extends WebView {
    public AdManager.StatusCallback listener;

    public b(Context context) {
        super(context);
    }

    public void setTemplateUIControllerAdListener(AdManager.StatusCallback listener) {
        this.listener = listener;
    }

    /** Shows the template's page. */
    public void a(String h5) {
        loadDataWithBaseURL(null, h5, "text/html", "utf-8", null);
    }

    /** Where the page was last touched: nothing is recorded here. */
    public String getViewEventInfo() {
        return "";
    }
}
