package com.loader;

import com.telvirix.NativeBridge;

import app.sdk.core.common.util.Logger;
import app.sdk.core.core.config.ConfigValues;
import sdk.core.app.config.manager.AdManager;

/**
 * Loads the native resolver's library, named by the setting native_library; the native layer is on once
 * it has loaded. Without the setting, or the library, it stays off and values resolve empty.
 */
public class NativeLoader {
    public static void init() {
        String name = ConfigValues.getInstance().getValue("native_library");
        if (name == null) {
            Logger.warn("NativeLoader", "no native_library setting");
            return;
        }
        try {
            NativeBridge.init(name);
            AdManager.getConfig().enabled = true;
        } catch (UnsatisfiedLinkError e) {
            Logger.warn("NativeLoader", "native library " + name + " not loaded: " + e.getMessage());
        }
    }
}
