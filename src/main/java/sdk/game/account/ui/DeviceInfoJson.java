package sdk.game.account.ui;

import com.ss.jrtx.mi.R;

import app.link.AppState;

/** The sign-up's phone check: empty for an 11-digit mobile number, else what is wrong with it. */
public class DeviceInfoJson {
    public static String actionType(String phone) {
        return phone.matches("1\\d{10}") ? "" : AppState.getAppContext().getString(R.string.phone_invalid);
    }
}
