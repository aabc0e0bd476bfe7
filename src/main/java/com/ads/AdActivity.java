package com.ads;

import android.app.Activity;
import android.os.Bundle;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.ads.manager.AdManager;
import app.sdk.core.common.util.Logger;

/** The screen of one ad, by id, tag and type: it asks the ad layer to show it, then closes. */
public class AdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("AdActivity", "ad " + getIntent().getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 143))
                + " " + getIntent().getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 81))
                + " " + getIntent().getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 239)));
        AdManager.getInstance().showAd();
        finish();
    }
}
