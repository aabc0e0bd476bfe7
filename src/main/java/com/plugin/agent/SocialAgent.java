/*
 * Declares what every sign-in plug-in must provide. It has lifecycle hooks that mirror an
 * Activity's callbacks and take that Activity each time. Its login, invite, share and user-info
 * operations report back through a SocialCallback. Its state queries cover being initialised,
 * logged in or supported. Login and user data come back as DeviceInfoJson.
 */
package com.plugin.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashMap;

import framework.core.callback.DeviceInfoJson;
import framework.core.callback.SocialCallback;

/** A sign-in plug-in (a social or WeChat login), loaded by SocialManager by class name from its config. */
public interface SocialAgent {
    int getAgentType();

    void initialize(Context context, Runnable onReady);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onCreate(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onPause(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onStop(Activity activity);

    void onStart(Activity activity);

    /**
     * Pairs a request code and permission names with two callback names given as strings, plus a
     * SocialCallback for the result.
     */
    void askPeopleForSomething(int requestCode, String[] permissions, String callback, String onCall, SocialCallback result);

    DeviceInfoJson getLoginResult();

    DeviceInfoJson getUserInfo();

    void invite(HashMap<String, String> parameters, SocialCallback callback);

    boolean isInviteEnabled();

    boolean isInited();

    boolean isLogined();

    boolean isSupportSocialAgent();

    void launchMiniProgram(String id, String path);

    void login(SocialCallback callback);

    /**
     * Like login, but an int selects the login type; the values are not defined here.
     */
    void loginWithType(int type, SocialCallback callback);

    void logout();

    void openApplication();

    void openWxCustomer(String token, String openId, SocialCallback callback);

    void setUserInfo(HashMap<String, String> user);

    void share(HashMap<String, String> parameters, SocialCallback callback);

    void updateUserInfo(SocialCallback callback);

    /**
     * Takes the callback first and the type second, the reverse of loginWithType.
     */
    void updateUserInfoWithType(SocialCallback callback, int type);
}
