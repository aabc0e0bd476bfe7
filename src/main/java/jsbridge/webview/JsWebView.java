/*
 * WebView subclass for landing pages with a white background, JavaScript, DOM storage and file
 * access turned on, and a script bridge exposed only for URLs that AdFeedLoader.registered
 * accepts. The constructor runs setup, which records the context and calls configureSettings, so
 * each instance has its client installed before use. The client logs main-frame load errors and
 * sends URLs outside two allowed prefixes to other apps through an intent started from the stored
 * context. destroyWebView notifies the bridge, destroys the view and clears the context, after
 * which contextOf returns null.
 */
package jsbridge.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import landingpage.sdk.core.impl.common.js.bridge.LandingPageJsCallee;
import landingpage.sdk.core.impl.common.util.AdFeedLoader;
import landingpage.sdk.core.impl.common.util.Logger2;

public class JsWebView extends WebView {

    /**
     * Kept for contextOf so the client can start external activities; cleared by destroyWebView.
     */
    public Context context;
    public LandingPageJsCallee jsInterface;

    public JsWebView(Context context) {
        super(context);
        setup(context);
    }

    /**
     * Records the context before configureSettings installs the client that later reads it.
     */
    public final void setup(Context context) {
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 58), Base64DecryptUtils.decrypt(new byte[]{}, 88));

        this.context = context;
        setBackground(new ColorDrawable(0xFFFFFFFF));
        configureSettings();
    }

    /**
     * The field is stored even when the check fails, so destroyWebView still calls onDestroy on
     * it; passing null clears the field but leaves an already added interface in place.
     */
    public void setJsInterface(String url, LandingPageJsCallee jsInterface) {
        this.jsInterface = jsInterface;
        if (this.jsInterface != null) {
            // the bridge is only exposed when the checker accepts the given url
            boolean isRegistered = AdFeedLoader.registered(url);
            if (isRegistered) {
                // The object is visible to page scripts from the next page load under the name
                // HexDecryptUtils returns, so set it before loading the page.
                this.addJavascriptInterface(this.jsInterface, HexDecryptUtils.decrypt(new byte[]{}, 91));
            }
        }
    }

    public final void configureSettings() {
        this.getSettings().setLoadWithOverviewMode(true);
        this.getSettings().setUseWideViewPort(true);
        this.getSettings().setDomStorageEnabled(true);
        // Lets media start playing without a user tap.
        this.getSettings().setMediaPlaybackRequiresUserGesture(false);
        this.getSettings().setJavaScriptEnabled(true);
        this.getSettings().setDatabaseEnabled(true);
        this.getSettings().setDefaultTextEncodingName(HexDecryptUtils.decrypt(new byte[]{}, 15));
        this.getSettings().setBlockNetworkImage(false);
        this.getSettings().setAllowContentAccess(false);
        this.getSettings().setAllowFileAccess(true);
        this.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From API 23 the request-based overload's super call invokes this method for
                // main-frame errors, so logging here only below 23 keeps each error logged once.
                if (Build.VERSION.SDK_INT < 23) {
                    Object[] formatArgs = new Object[]{failingUrl, errorCode};
                    String message = String.format(HexDecryptUtils.decrypt(new byte[]{}, 16), formatArgs);
                    Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 183), message);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Subresource failures such as images or scripts are skipped; only main-frame
                // errors are logged.
                if (Build.VERSION.SDK_INT >= 23) {
                    boolean isMainFrame = request.isForMainFrame();
                    if (isMainFrame) {
                        Object[] formatArgs = new Object[]{request.getUrl().toString(), error.getErrorCode()};
                        String message = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 65), formatArgs);
                        Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 148), message);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Object[] logArgs = new Object[]{};
                Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 221), logArgs);
                // A URL starting with either HexDecryptUtils prefix returns false and loads in
                // this view; anything else goes to an external activity.
                boolean firstPrefix = url.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 175));
                if (!firstPrefix) {
                    boolean secondPrefix = url.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 66));
                    if (!secondPrefix) {
                        // any other scheme is handed to an external activity
                        String action = Base64DecryptUtils.decrypt(new byte[]{}, 30);

                        try {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(action, uri);
                            // The new-task flag allows starting the activity from a context that
                            // may not be an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // After destroyWebView this is null, and the resulting exception is
                            // logged by the catch.
                            Context ownerContext = contextOf(JsWebView.this);
                            ownerContext.startActivity(intent);
                        } catch (Exception e) {
                            Logger2.logException(HexDecryptUtils.decrypt(new byte[]{}, 136), Base64DecryptUtils.decrypt(new byte[]{}, 157), e);
                        }

                        // Returns true even when starting the activity failed, so the view stays
                        // on its current page.
                        return true;
                    }
                }

                return false;
            }
        });
    }

    public static Context contextOf(JsWebView webView) {
        return webView.context;
    }

    /**
     * Order matters: the bridge is notified while the view still exists, then the view is
     * destroyed and the context reference dropped; the instance must not be used afterwards.
     */
    public void destroyWebView() {
        if (this.jsInterface != null) {
            this.jsInterface.onDestroy();
        }

        this.destroy();
        this.context = null;
    }
}
