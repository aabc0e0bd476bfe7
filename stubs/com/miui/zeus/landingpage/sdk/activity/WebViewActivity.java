package com.miui.zeus.landingpage.sdk.activity;

import android.app.Activity;

/** Stand-in for the vendor ad SDK's landing-page browser: an empty screen. */
public class WebViewActivity extends Activity {
}
