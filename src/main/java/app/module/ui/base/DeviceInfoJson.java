package app.module.ui.base;

import com.ss.jrtx.mi.R;

import app.link.AppState;

/** The sign-up's code check: empty when the code is 4 to 6 digits, else what is wrong with it. */
public class DeviceInfoJson {
    public static String hash(String code) {
        return code.matches("\\d{4,6}") ? "" : AppState.getAppContext().getString(R.string.code_invalid);
    }
}
