/*
 * Builds its layout in code on creation. It reads an AdHolder from the launching intent, puts a
 * close button above a web view that fills the rest of the screen, and loads the holder's address.
 */
package com.web;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.lib.string.decrypt.HexDecryptUtils;

import app.reader.core.ads.share.AdHolder;

/** The in-app page of a shared ad: its address in a web view, under a close button with the given text. */
public class WebActivity extends Activity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra's key is what the decrypt call returns. A missing extra leaves holder null,
        // and the steps below allow for that.
        AdHolder holder = getIntent().getParcelableExtra(HexDecryptUtils.decrypt(new byte[]{}, 112));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button close = new Button(this);
        // Without a holder or a button text, the platform's cancel string is shown.
        close.setText(holder != null && holder.closeButton != null ? holder.closeButton : getString(android.R.string.cancel));
        close.setOnClickListener(v -> finish());
        webView = new WebView(this);
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        root.addView(close);
        // Height 0 with weight 1 gives the web view all the height the button leaves.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        if (holder != null && holder.adView != null) {
            webView.loadUrl(holder.adView);
        }
    }
}
