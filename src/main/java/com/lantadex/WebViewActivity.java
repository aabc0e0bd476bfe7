/*
 * Hosts a WebView that loads a URL passed in through the launching Intent, showing a loading view
 * while pages load and an error layout with a retry control when the main frame fails. onCreate
 * configures the WebView and installs three helpers. PageClient tracks load start, finish and
 * errors through the shared state field (0 normal, 1 failed), which tells onPageFinished whether
 * to show the error layout again. ChromeClient handles titles, progress, alerts and file chooser
 * requests, and DownloadHandler asks the user before passing a download to DeviceInfoJson. File
 * chooser results go from onShowFileChooser through openFileChooser to onActivityResult, which
 * hands them to the saved filePathCallback.
 */
package com.lantadex;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ss.jrtx.mi.R;

import java.math.BigDecimal;

import sdk.core.lib.download.model.Placeholder;
import sdk.core.lib.util.download.DeviceInfoJson;
import sdk.core.lib.util.log.Logger;

/**
 * The caller learns what happened through setResult codes: 2 from giveReward or
 * onFreegetButtonClick, and 3 from jumpTo.
 */
public class WebViewActivity extends Activity {

    public RelativeLayout errorLayout;
    public View loadingView = null;
    public WebView webView;
    public TextView retryView;
    /**
     * 0 means the current load is normal and 1 means an error was reported. onReceivedError sets 1
     * and only the retry click sets it back to 0, so after an error every later onPageFinished
     * shows errorLayout again until retry is clicked.
     */
    public int state = 0;



    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPackageName();
        setContentView(R.layout.ois);
        loadingView = findViewById(R.id.jd);
        errorLayout = findViewById(R.id.rek);
        retryView = findViewById(R.id.fwz);
        // The error layout starts hidden whatever the layout XML says, and only a reported error
        // makes it visible.
        errorLayout.setVisibility(View.GONE);
        TextView loadHint = findViewById(R.id.erw);
        // The hint keeps its layout text only when the device language matches the code from
        // Base64DecryptUtils. Otherwise it is replaced, and a missing hint view is skipped.
        if(loadHint != null)
            if(!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{},138)))
                loadHint.setText(HexDecryptUtils.decrypt(new byte[]{},76));
        webView = findViewById(R.id.jxn);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must stay enabled, or the JsBridge methods can't be called from the page.
        // File access is allowed, but pages loaded from file URLs may not read other file URLs.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);

        // On API 21 and up, an HTTPS page may not load HTTP subresources. The setters exist only
        // from the guarded API levels, so older devices keep their defaults.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            webSettings.setSafeBrowsingEnabled(true);
        }

        // Of the three extras, url and title are used by value, but fullscreen is only checked for
        // null.
        final Intent intent = getIntent();
        final String url = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{},43));
        String fullscreen = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{},169));
        String title = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{},73));

        // Built-in zoom is on only for two exact title values. A null or empty title turns it off.
        if(!TextUtils.isEmpty(title) && (title.equals(Base64DecryptUtils.decrypt(new byte[]{},145)) || title.equals(HexDecryptUtils.decrypt(new byte[]{},131)))) {
            webSettings.setBuiltInZoomControls(true);
        }else{
            webSettings.setBuiltInZoomControls(false);
        }
        int orientation = getResources().getConfiguration().orientation;
        // Landscape keeps the default text zoom, and only portrait with the matching title
        // rescales.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
         }else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Text zoom is widthPixels/860 rounded half-up to two places, times 250, then
            // truncated. For 1080 px: 1.2558 becomes 1.26 and gives 315 percent. For 720 px:
            // 0.8372 becomes 0.84 and gives 210 percent.
            if(!TextUtils.isEmpty(title) && title.equals(Base64DecryptUtils.decrypt(new byte[]{},213))) {
                // scale the text size to the screen width
                DisplayMetrics dm = getResources().getDisplayMetrics();
                float densityDpi = (float)dm.widthPixels;
                BigDecimal sss = new BigDecimal(densityDpi/860);
                double ccc = sss.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                int s = (int)(ccc*250.0);
                webSettings.setTextZoom(s);
            }
        }
        // With no url, a localized toast is shown and finish() is requested, but onCreate still
        // runs to the end. The log message then holds the text "null", and the retry click does
        // nothing because the url is empty.
        if (url != null) {
            webView.loadUrl(url);
        } else {
            Toast.makeText(this, getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{},147)) ? HexDecryptUtils.decrypt(new byte[]{},95) : Base64DecryptUtils.decrypt(new byte[]{},254), Toast.LENGTH_SHORT).show();
            finish();
        }
        String message = Base64DecryptUtils.decrypt(new byte[]{},207)+ url;
        Logger.putValue(Base64DecryptUtils.decrypt(new byte[]{},62),message);
        // The retry control fades in over 300 ms. State is reset to 0 before reloading, so
        // onPageFinished shows the error layout again only if a new error arrives during this
        // load.
        retryView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f);
                animator.setDuration(300);
                animator.start();
                if (getWebView() != null) {
                    getErrorLayout().setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(url)) {
                        if (loadingView != null) {
                            loadingView.setVisibility(View.VISIBLE);
                        }
                        setState(0);
                        getWebView().loadUrl(url);
                    }
                }
            }
        });
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ChromeClient());
        webView.setDownloadListener(new DownloadHandler());
        // Page scripts reach JsBridge under this name. Its methods run on a WebView background
        // thread, not the UI thread.
        webView.addJavascriptInterface(new JsBridge(), HexDecryptUtils.decrypt(new byte[]{},80));

        // The header shows the title extra here. onReceivedTitle overwrites it only when that
        // extra is null or empty.
        if(title != null)
            ((TextView)findViewById(R.id.fb9)).setText(title);
        // When fullscreen is present, R.id.gq2 is removed and the WebView is laid out to fill the
        // parent below R.id.qac with zero margins.
        if(fullscreen != null){
            ImageButton nothing = findViewById(R.id.gq2);
            if(nothing != null) {
                ViewGroup parent = (ViewGroup)nothing.getParent();
                if (parent != null) {
                    parent.removeView(nothing);
                }
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                lp.addRule(RelativeLayout.BELOW,R.id.qac);
                lp.setMargins(0,0,0,0);
                webView.setLayoutParams(lp);
            }
        }
    }

    /**
     * setResult only records a result, which reaches the caller when the activity finishes. If
     * giveReward and jumpTo are both called, the last call wins.
     */
    public final class JsBridge {
        @JavascriptInterface
        public void goback(){
            onBackPressed();
        }
        @JavascriptInterface
        public void giveReward(String rewardCount){
            Intent intent = new Intent();
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{},20), rewardCount);
            // Sets result code 2 with rewardCount as an extra, but the screen stays open until the
            // user leaves.
            setResult(2, intent);
        }
        @JavascriptInterface
        public void jumpTo(String pageName){
            Intent intent = new Intent();
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{},135), pageName);
            setResult(3, intent);
        }
    }

    public void onCloseButtonClick(View view){
        onBackPressed();
    }
    /**
     * Back always closes the screen and never steps back through the WebView's own history.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so it goes through onBackPressed. Other keys fall through
        // to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Set by onShowFileChooser and cleared by onActivityResult once a value has been delivered.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Holds the last value from onProgressChanged, from 0 to 100.
     */
    public int progress;

    public class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(Base64DecryptUtils.decrypt(new byte[]{},245),Base64DecryptUtils.decrypt(new byte[]{},74));
            // Every navigation decision hides the error layout, even for URLs that are handed off
            // to another app.
            getErrorLayout().setVisibility(View.GONE);

            // URLs starting with either prefix stay in the WebView (false). Any other URL goes to
            // an Intent with the decoded action. If startActivity throws, for example when no app
            // handles it, the method falls back to false and the WebView tries the URL itself.
            if (url.startsWith(Base64DecryptUtils.decrypt(new byte[]{},54))
                    || url.startsWith(Base64DecryptUtils.decrypt(new byte[]{},105))) {
                return false;
            }
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{},244), uri);
                startActivity(intent);
                return true;
            }catch (Exception e){

            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d(Base64DecryptUtils.decrypt(new byte[]{},211),Base64DecryptUtils.decrypt(new byte[]{},243));
            // State is not reset here, so an error from earlier is still in effect when this load
            // finishes.
            getErrorLayout().setVisibility(View.GONE);
            if(loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d(Base64DecryptUtils.decrypt(new byte[]{},46),HexDecryptUtils.decrypt(new byte[]{},244));
            if(loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            // After an error, the follow-up loads each fire onPageStarted, which hides
            // errorLayout. This check shows it again once those loads finish.
            if (getState() == 1){
                if ( getErrorLayout() != null){
                    getErrorLayout().setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{},156),Base64DecryptUtils.decrypt(new byte[]{},64)+description);
            setState(1);
            if (loadingView != null){
                loadingView.setVisibility(View.GONE);
            }
            if (view != null){
                // Two loads are issued, and each triggers onPageStarted, which hides errorLayout.
                // That is why it is shown again just below and again in onPageFinished while state
                // is 1.
                view.loadUrl(Base64DecryptUtils.decrypt(new byte[]{},133));
                getWebView().loadUrl(HexDecryptUtils.decrypt(new byte[]{},32)+HexDecryptUtils.decrypt(new byte[]{},133));
            }
            if (getErrorLayout() != null){
                getErrorLayout().setVisibility(View.VISIBLE);
            }
        }
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.d(Base64DecryptUtils.decrypt(new byte[]{},233),Base64DecryptUtils.decrypt(new byte[]{},200)+error);
            if (!request.isForMainFrame()) {
                return;
            }
            setState(1);
            if (loadingView != null){
                loadingView.setVisibility(View.GONE);
            }

            if (view != null){
                view.loadUrl(Base64DecryptUtils.decrypt(new byte[]{},143));
                getWebView().loadUrl(Base64DecryptUtils.decrypt(new byte[]{},97)+
                        HexDecryptUtils.decrypt(new byte[]{},48));
            }
            if (getErrorLayout() != null){
                getErrorLayout().setVisibility(View.VISIBLE);
            }
        }
    }

    public class ChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{},202),Base64DecryptUtils.decrypt(new byte[]{},192));
            // Returning true tells the WebView the callback will be invoked later, and
            // onActivityResult does so. A second chooser request before a result arrives replaces
            // the stored callback.
            WebViewActivity.this.filePathCallback = filePathCallback;
            WebViewActivity.this.openFileChooser();
            return true;
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.d(Base64DecryptUtils.decrypt(new byte[]{},82),Base64DecryptUtils.decrypt(new byte[]{},16)+title);
            // A page title replaces the header only when no title extra was given.
            String strIntent = getIntent().getStringExtra(HexDecryptUtils.decrypt(new byte[]{},17));
            TextView loadTitle = findViewById(R.id.fb9);
            if(strIntent == null || strIntent.length() == 0) {
                loadTitle.setText(title);
            }
        }
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Log.d(HexDecryptUtils.decrypt(new byte[]{},212),HexDecryptUtils.decrypt(new byte[]{},76)+newProgress);
            setLoadProgress(newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{},244),HexDecryptUtils.decrypt(new byte[]{},106)+message);
            // The dialog can't be cancelled, and its key listener consumes every key, so back
            // can't close it. Only the OK button, which has no listener, dismisses it.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            String title = Base64DecryptUtils.decrypt(new byte[]{},247);
            String confirmLabel = Base64DecryptUtils.decrypt(new byte[]{},231);
            if(!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{},252))){
                title = HexDecryptUtils.decrypt(new byte[]{},131);
                confirmLabel = HexDecryptUtils.decrypt(new byte[]{},245);
            }
            builder.setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(confirmLabel, null);
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog,int keyCode, KeyEvent event) {
                    Log.v(HexDecryptUtils.decrypt(new byte[]{},224),HexDecryptUtils.decrypt(new byte[]{},105)+keyCode+HexDecryptUtils.decrypt(new byte[]{},123)+event);
                    return true;
                }
            });
            builder.setCancelable(false);
            builder.create().show();
            // The alert is confirmed at once, so page script continues without waiting for the
            // user to press OK.
            result.confirm();
            return true;
        }
    }

    public class DownloadHandler implements DownloadListener {
        public String url;
        public Dialog d;

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            confirmDownload(url);
        }

        /**
         * url is updated on every call, even while a dialog is open. A second download during that
         * time opens no new dialog, but confirming it downloads the latest URL. Each exit path
         * sets d to null so the next request builds a fresh dialog.
         */
        public final void confirmDownload(String url) {
            this.url = url;
            if (d == null) {
                String title = HexDecryptUtils.decrypt(new byte[]{},31);
                String message = HexDecryptUtils.decrypt(new byte[]{},249);
                String confirmLabel = HexDecryptUtils.decrypt(new byte[]{},23);
                String cancelLabel = Base64DecryptUtils.decrypt(new byte[]{},182);
                if(!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{},74))){
                    title = Base64DecryptUtils.decrypt(new byte[]{},226);
                    message = HexDecryptUtils.decrypt(new byte[]{},205);
                    confirmLabel = HexDecryptUtils.decrypt(new byte[]{},61);
                    cancelLabel = HexDecryptUtils.decrypt(new byte[]{},227);
                }
                d = new AlertDialog.Builder(WebViewActivity.this)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(confirmLabel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startDownload(DownloadHandler.this.url);
                                        d = null;
                                    }
                                })
                        .setNegativeButton(cancelLabel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        d = null;
                                    }
                                })
                        .setOnCancelListener(
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        d = null;
                                    }
                                })
                        .show();
                // Taps outside the dialog don't dismiss it. Back still cancels it through the
                // OnCancelListener, which clears d.
                d.setCanceledOnTouchOutside(false);
            }
        }

        /**
         * Builds a Placeholder record with a title that depends on the device language, then
         * passes a DeviceInfoJson.Task with the same URL and title to the shared DeviceInfoJson
         * instance.
         */
        public final void startDownload(String url) {
            Placeholder download = new Placeholder();
            download.requestType = 0;
            download.status = 0;
            download.dirCategory = 1;
            download.title = getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{},26)) ? Base64DecryptUtils.decrypt(new byte[]{},37) : Base64DecryptUtils.decrypt(new byte[]{},180);
            download.url = url;
            download.downloadRetryCount = 0;
            final DeviceInfoJson dm = DeviceInfoJson.getInstance(WebViewActivity.this);
            DeviceInfoJson.Task holder = new DeviceInfoJson.Task(download.url);
            holder.setTitle(download.title);
            // The file name is a fixed prefix plus the current milliseconds, so downloads started
            // at different times get different names.
            holder.setFileName(HexDecryptUtils.decrypt(new byte[]{},1) + System.currentTimeMillis());
            dm.download(holder);
        }
    }
    /**
     * Sets result code 2 with no extras, unlike giveReward, and then closes the screen.
     */
    public void onFreegetButtonClick(View view){
         setResult(2);
        finish();
    }

    public final void openFileChooser() {
        Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{},80));
        intent.addCategory(HexDecryptUtils.decrypt(new byte[]{},189));
        intent.setType(Base64DecryptUtils.decrypt(new byte[]{},243));
        // Request code 0x9001 (36865) is the one onActivityResult checks before delivering a
        // chosen file.
        startActivityForResult(Intent.createChooser(intent, Base64DecryptUtils.decrypt(new byte[]{},62)), 0x9001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String message = HexDecryptUtils.decrypt(new byte[]{},61)+requestCode+Base64DecryptUtils.decrypt(new byte[]{},189);
        Log.d(Base64DecryptUtils.decrypt(new byte[]{},14),message);

        // RESULT_OK with another request code returns early and keeps the callback. A null intent
        // delivers an array holding one null. RESULT_CANCELED delivers null whatever the request
        // code was. Any other result code returns without clearing the callback.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode != 0x9001 || filePathCallback == null) {
                    return;
                }
                Uri result = intent == null ? null : intent.getData();
                filePathCallback.onReceiveValue(new Uri[]{result});
                break;
            case Activity.RESULT_CANCELED:
                if (filePathCallback == null) {
                    return;
                }
                filePathCallback.onReceiveValue(null);
                break;
            default:
                return;
        }
        // Clearing the callback means a later result can't deliver to a WebView callback that has
        // already been used.
        filePathCallback = null;
    }

    public RelativeLayout getErrorLayout() {
        return errorLayout;
    }
    public WebView getWebView() {
        return webView;
    }
    /**
     * Values used are 0 for a normal load and 1 after an error. Only onPageFinished reads this
     * back, through getState.
     */
    public void setState(int relaod) {
        state = relaod;
    }
    public int getState() {
        return state;
    }
    public void setLoadProgress(int progress) {
        this.progress = progress;
    }

}
