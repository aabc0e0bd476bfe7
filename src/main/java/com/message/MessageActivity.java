/*
 * Shows a short message, passed in as an intent string extra, in a small non-modal window pinned
 * to the top of the screen. onCreate sets the orientation, window flags and position before
 * super.onCreate and setContentView, then fills the text view and switches it to a compact
 * left-aligned layout in landscape. Touches outside the window pass through to what lies behind,
 * but the activity is told about them and closes, just as it does when the close view is clicked.
 */
package com.message;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ss.jrtx.mi.R;

import app.sdk.core.core.bridge.DeviceInfoJson;
import ad.agent.common.tools.log.AppContext;
import ad.agent.common.tools.log.Logger;
import ad.agent.common.tools.ui.DisplayUtils;

public class MessageActivity extends Activity {

    public String message;
    public TextView messageView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        int ctOrientationInfo = DeviceInfoJson.screenshotFlagsOf().getOrientation();
        int targetSdkVersion = getApplicationInfo().targetSdkVersion;
        // targetSdk >= 28 且系统为 8.0/8.1 时不设置屏幕方向
        if (targetSdkVersion >= Build.VERSION_CODES.P  && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Logger.info(Base64DecryptUtils.decrypt(new byte[]{}, 106),
                    HexDecryptUtils.decrypt(new byte[]{}, 98));
        } else {
            this.setRequestedOrientation(ctOrientationInfo);
        }
        // 0x20 is FLAG_NOT_TOUCH_MODAL, so touches outside this window reach whatever lies behind
        // it instead of being blocked.
        getWindow().setFlags(0x20, 0x20);
        // 接收窗口外部的触摸事件
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Anchors the window to the top edge, so y then acts as a downward offset from that edge.
        layoutParams.gravity = Gravity.TOP;
        layoutParams.horizontalMargin = 0;
        // In landscape the window spans the full width at y = 0; otherwise it keeps its default
        // width and sits just below the status bar, for example at y = 63 px when the status bar
        // is 63 px tall.
        if (ctOrientationInfo == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.verticalMargin = 0;
            layoutParams.y = 0;
        } else {
            layoutParams.y = getStatusBarHeight();
        }

        window.setAttributes(layoutParams);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w8d);
        findViewById(R.id.b4u).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra can be missing, and then message is null; TextView.setText(null) shows empty
        // text rather than failing.
        message = getIntent().getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 224));
        messageView = findViewById(R.id.mwg);
        if (ctOrientationInfo == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 121),
                    Base64DecryptUtils.decrypt(new byte[]{}, 109));
            // Landscape only: 10sp text, left-aligned, full width with 10dp side margins and a 2dp
            // top margin, replacing the layout params the view had from XML.
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            messageView.setGravity(Gravity.LEFT);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.leftMargin = DisplayUtils.dp(this, 10);
            layoutParams1.rightMargin = DisplayUtils.dp(this, 10);
            layoutParams1.topMargin = DisplayUtils.dp(this, 2);
            messageView.setLayoutParams(layoutParams1);
        }
        messageView.setText(message);
        AppContext.show(Base64DecryptUtils.decrypt(new byte[]{}, 139),
                Base64DecryptUtils.decrypt(new byte[]{}, 104), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Because FLAG_WATCH_OUTSIDE_TOUCH is set, a touch outside the window arrives here as
        // ACTION_OUTSIDE; it closes the activity and is consumed, and every other event goes to
        // the default handling.
        if (MotionEvent.ACTION_OUTSIDE == motionEvent.getAction()) {
            finish();
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Resolves a dimension resource by name and returns its pixel size. The result is 0 when the
     * identifier is not found, and 30dp in pixels if the lookup throws.
     */
    public int getStatusBarHeight() {
        int statusbarHeight = 0;
        // 获得状态栏高度
        try {
            int resourceId = getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 56),
                    HexDecryptUtils.decrypt(new byte[]{}, 196),
                    Base64DecryptUtils.decrypt(new byte[]{}, 84));
            if (resourceId > 0) {
                statusbarHeight = (int) getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            statusbarHeight = DisplayUtils.dp(this, 30);
        }
        return statusbarHeight;
    }
}
