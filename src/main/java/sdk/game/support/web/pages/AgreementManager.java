package sdk.game.support.web.pages;

import android.app.Activity;

import app.sdk.core.common.base.state.ActivityTracker;
import core.sdk.common.common.core.AgreementHolder;

/** The agreements as the sign-up screen opens them: the default company's pages, over the screen on top. */
public class AgreementManager {
    private static final AgreementManager INSTANCE = new AgreementManager();

    public static AgreementManager getAgreementManager() {
        return INSTANCE;
    }

    private static Activity top() {
        return ActivityTracker.getInstance().getActivity();
    }

    public void openUserAgreement() {
        AgreementHolder.getAdHolder().openUserAgreement(top(), 0);
    }

    public void openPrivacyPolicy() {
        AgreementHolder.getAdHolder().openPrivacyPolicy(top(), 0);
    }
}
