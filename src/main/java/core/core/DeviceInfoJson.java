package core.core;

import android.content.Context;
import android.content.SharedPreferences;

/** The player's account session on this device, and what the game does when the player leaves the agreement gate. */
public class DeviceInfoJson {
    private static DeviceInfoJson instance;
    private final SharedPreferences store;
    /** The game's answer to the agreement gate: go on (proceed) or exit; none until the game sets one. */
    public GateListener gateListener;

    public interface GateListener {
        void proceed();

        void exit();
    }

    private DeviceInfoJson(Context context) {
        store = context.getApplicationContext().getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public static synchronized DeviceInfoJson getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfoJson(context);
        }
        return instance;
    }

    /** Ends the signed-in session; the user stays known. */
    public void clearSession() {
        store.edit().remove("session").apply();
    }

    /** Forgets the user and the session. */
    public void clearUser() {
        store.edit().clear().apply();
    }
}
