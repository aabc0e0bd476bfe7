/*
 * A single shared instance forwards a sign-up's name, password, code and phone to
 * AccountServer.register.
 */
package sdk.game.account.ui;

import accountserver.AccountServer;

/** The game's sign-up with a phone number, at the account server. */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public interface ResultListener {
        void onResult(int code, String message, int how);
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void register(String name, String password, String code, String phone, ResultListener listener) {
        // The server's result and message pass through unchanged; the third listener argument is
        // always 0 here.
        AccountServer.register(name, password, code, phone, (result, message) -> listener.onResult(result, message, 0));
    }
}
