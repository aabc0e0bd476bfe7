package accountserver;

import android.util.Log;

/**
 * Stand-in for the game's account server (a sign-in service, not rebuilt here): it refuses every sign-in and
 * sign-up, answering code -1 with the reason.
 */
public class AccountServer {
    public static final String REFUSED = "refused by the account server stand-in";

    public interface Callback {
        void onResult(int code, String message);
    }

    public static void login(int type, Callback callback) {
        Log.i("AccountServer", "login of type " + type + ": " + REFUSED);
        callback.onResult(-1, REFUSED);
    }

    public static void register(String account, String password, String code, String phone, Callback callback) {
        Log.i("AccountServer", "sign-up of " + account + ": " + REFUSED);
        callback.onResult(-1, REFUSED);
    }
}
