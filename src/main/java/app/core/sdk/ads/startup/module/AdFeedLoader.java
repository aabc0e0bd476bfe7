/*
 * Startup module, disabled by isEnabled, that registers an AdReceiver for two action names on
 * first init; the receiver switches debug mode off or on in MediaTypes and MimoSdk together,
 * depending on the action received, and then logs a matching message.
 */
package app.core.sdk.ads.startup.module;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.MimoSdk;

import app.core.sdk.ads.startup.media.MediaTypes;

@SuppressLint("LongLogTag")
public class AdFeedLoader implements AppModule {

    /**
     * Set before registering, so repeated init calls on the same instance register the receiver
     * only once.
     */
    public boolean registered;

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void init(Application application) {
        // 注册广播
        if (!registered) {
            registered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 25));
            intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 58));

            // The receiver is registered on the Application context and is not unregistered
            // anywhere in this class.
            application.registerReceiver(new AdReceiver(), intentFilter);

        }
    }

    // 定义接收广播类
    public static final class AdReceiver extends BroadcastReceiver {

        public AdReceiver() {
        }

        @Override
        public void onReceive(final Context context, Intent intent) {
            // A null context or intent leaves nothing to act on, so the broadcast is dropped.
            if (context == null || intent == null) {
                return;
            }
            String action = intent.getAction();
            String tag, content;
            if (TextUtils.equals(action, Base64DecryptUtils.decrypt(new byte[]{}, 226))) {
                // Both debug switches change together, so MediaTypes and MimoSdk stay in the same
                // debug state.
                MediaTypes.setDebug(false);
                MimoSdk.setDebugOn(false);

                tag = Base64DecryptUtils.decrypt(new byte[]{}, 163);
                content = HexDecryptUtils.decrypt(new byte[]{}, 246);
            } else if (TextUtils.equals(action, Base64DecryptUtils.decrypt(new byte[]{}, 64))) {
                MediaTypes.setDebug(true);
                MimoSdk.setDebugOn(true);

                tag = Base64DecryptUtils.decrypt(new byte[]{}, 114);
                content = Base64DecryptUtils.decrypt(new byte[]{}, 83);
            } else {
                // Any other action returns before logging, so tag and content are read only after
                // one branch has assigned them.
                return;
            }
            Log.e(tag, content);
        }
    }

}
