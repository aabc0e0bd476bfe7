/*
 * Disabled startup module that, on its first init, registers the onetrack ActionReceiver for two
 * actions limited to one data scheme.
 */
package app.core.sdk.ads.startup.module;

import android.app.Application;
import android.content.IntentFilter;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import com.xiaomi.onetrack.event2.ActionReceiver;

public class DeviceInfoJson implements AppModule {

    /**
     * Checked and set in init, so one instance registers the receiver at most once.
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
            intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 123));
            intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 42));
            // Once a data scheme is added, only intents whose data URI uses that scheme match this
            // filter.
            intentFilter.addDataScheme(HexDecryptUtils.decrypt(new byte[]{}, 131));
            application.registerReceiver(new ActionReceiver(), intentFilter);
        }

    }
}
