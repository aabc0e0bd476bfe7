/*
 * Singleton that passes sign-in and sign-up to AccountServer and reports each outcome through one
 * RegisterCallback, whose third argument says how the result came about.
 */
package app.module.ui.base;

import accountserver.AccountServer;

/** The game's accounts: sign-in and sign-up at the account server. */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    public interface RegisterCallback {
        void onResult(int code, String message, int how);
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * The login type comes back as the callback's how value; a sign-up always reports 0 there.
     */
    public void login(int type, RegisterCallback callback) {
        AccountServer.login(type, (code, message) -> callback.onResult(code, message, type));
    }

    public void register(String account, String password, String code, RegisterCallback callback) {
        AccountServer.register(account, password, code, "", (result, message) -> callback.onResult(result, message, 0));
    }
}
