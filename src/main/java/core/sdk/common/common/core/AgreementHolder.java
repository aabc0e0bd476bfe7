package core.sdk.common.common.core;

import android.app.Activity;

import app.sdk.core.core.config.ConfigValues;
import core.sdk.common.common.config.AppConfig;

/**
 * The agreements: the user agreement, privacy policy and child policy pages of each company (settings
 * user_agreement_url, privacy_policy_url and child_policy_url, with the company's index after the name from 1 on),
 * and the gate's state (agreement_status, -1 when unset).
 */
public class AgreementHolder {
    private static final AgreementHolder INSTANCE = new AgreementHolder();

    public static AgreementHolder getAdHolder() {
        return INSTANCE;
    }

    private static String link(String name, int company) {
        return ConfigValues.getInstance().getValueWithDefault(company > 0 ? name + company : name, "");
    }

    public void openUserAgreement(Activity activity, int company) {
        AppConfig.getInstance().openLink(activity, link("user_agreement_url", company));
    }

    public void openPrivacyPolicy(Activity activity, int company) {
        AppConfig.getInstance().openLink(activity, link("privacy_policy_url", company));
    }

    public void openChildPolicy(Activity activity, int company) {
        AppConfig.getInstance().openLink(activity, link("child_policy_url", company));
    }

    public int getStatus() {
        return Integer.parseInt(ConfigValues.getInstance().getValueWithDefault("agreement_status", "-1"));
    }
}
