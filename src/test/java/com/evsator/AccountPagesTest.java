package com.evsator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.account.RegisterActivity;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.jaldalia.AgeGateActivity;
import com.lantadex.WebViewActivity;
import com.message.MessageActivity;
import com.plugin.agent.SocialAgent;
import com.sdk.social.SocialManager;
import com.ss.jrtx.mi.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import framework.core.callback.DeviceInfoJson;

/** Sign-in, sign-up, the agreement gate, the message banner and the browser, as the game and the player use them. */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<EventMessage> sent = new ArrayList<>();

    @Subscribe
    public void on(EventMessage message) {
        sent.add(message);
    }

    private static String log(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void aLoginFromTheGameComesBackRefused() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class, new Intent(app, GameActivity.class)).setup().get();
        EventBus.getDefault().register(this);
        try {
            game.login(1);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("login of type 1: refused by the account server stand-in", log("AccountServer"));
        assertEquals(0, sent.get(0).getCode());
        assertEquals(false, sent.get(0).getValues()[0]);
    }

    @Test
    public void signUpAsksForEachFieldThenGoesToTheAccountServer() {
        RegisterActivity signUp = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        signUp.findViewById(R.id.tv_realname_login).performClick();
        assertEquals("", ShadowToast.getTextOfLatestToast());
        signUp.accountInput.setText("player");
        signUp.passwordInput.setText("secret");
        signUp.confirmInput.setText("secret");
        signUp.codeInput.setText("12a");
        signUp.findViewById(R.id.tv_realname_login).performClick();
        assertEquals(app.getString(R.string.code_invalid), ShadowToast.getTextOfLatestToast());
        signUp.codeInput.setText("1234");
        signUp.findViewById(R.id.tv_realname_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("sign-up of player: refused by the account server stand-in", log("AccountServer"));
        assertEquals("refused by the account server stand-in", ShadowToast.getTextOfLatestToast());

        // The real-name sign-up, agreed to in its dialog, stays open to show what its checks say.
        com.app.register.RegisterActivity realName = Robolectric.buildActivity(com.app.register.RegisterActivity.class).setup().get();
        realName.realNameButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(realName.agreeCheckBox.isChecked());
        assertFalse(realName.isFinishing());
    }

    @Test
    public void theAgreementGateCannotOpenOnItsHiddenColoursButItsExitButtonWorks() {
        assertThrows(RuntimeException.class, () -> Robolectric.buildActivity(AgeGateActivity.class).setup());
        boolean[] exited = {false};
        core.core.DeviceInfoJson.getInstance(app).gateListener = new core.core.DeviceInfoJson.GateListener() {
            @Override
            public void proceed() {
            }

            @Override
            public void exit() {
                exited[0] = true;
            }
        };
        AgeGateActivity gate = Robolectric.buildActivity(AgeGateActivity.class).get();
        View exit = new View(app);
        exit.setTag(2);
        gate.onClick(exit);
        assertTrue(exited[0]);
        assertTrue(gate.isFinishing());
    }

    @Test
    public void theMessageBannerShowsItsTextAndClosesOnAnOutsideTap() {
        Intent intent = new Intent(app, MessageActivity.class).putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 224), "Double gold today");
        MessageActivity banner = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        assertEquals("Double gold today", ((TextView) banner.findViewById(R.id.mwg)).getText().toString());
        assertFalse(banner.isFinishing());
        banner.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(banner.isFinishing());
    }

    private static WebResourceRequest request(boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("isForMainFrame") ? mainFrame : null);
    }

    @Test
    public void aPageCallOpensTheBrowserWhichLoadsItAndItsBridgeSetsTheResult() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class, new Intent(app, GameActivity.class)).setup().get();
        game.openInnerUrl("file:///android_asset/event.html");
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(game).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        assertEquals("file:///android_asset/event.html", shadowOf(browser.getWebView()).getLastLoadedUrl());
        // The page may not pull plain-HTTP parts into itself nor read other files, and a failed image is no failed page.
        assertFalse(browser.getWebView().getSettings().getAllowFileAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, browser.getWebView().getSettings().getMixedContentMode());
        browser.new PageClient().onReceivedError(browser.getWebView(), request(false), null);
        assertEquals(View.GONE, browser.getErrorLayout().getVisibility());
        browser.new PageClient().onReceivedError(browser.getWebView(), request(true), null);
        assertEquals(View.VISIBLE, browser.getErrorLayout().getVisibility());
        // a download asked for after the last one's question was dismissed with the back key asks again
        WebViewActivity.DownloadHandler download = browser.new DownloadHandler();
        download.onDownloadStart("https://example.com/a.apk", "", "", "", 0);
        download.d.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        download.onDownloadStart("https://example.com/b.apk", "", "", "", 0);
        assertTrue(download.d.isShowing());
        browser.new JsBridge().giveReward("5");
        assertEquals(2, shadowOf(browser).getResultCode());
        assertTrue(shadowOf(browser).getResultIntent().getExtras().toString().contains("5"));
        browser.new JsBridge().jumpTo("shop");
        assertEquals(3, shadowOf(browser).getResultCode());
    }

    @Test
    public void aSignInPluginsAnswersReachTheCaller() {
        HashMap<String, String> user = new HashMap<>();
        user.put("nickname", "Lin");
        SocialAgent agent = (SocialAgent) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SocialAgent.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getAgentType":
                            return 7;
                        case "getUserInfo":
                            return new DeviceInfoJson(0, "ok", user);
                        case "login":
                            ((framework.core.callback.SocialCallback) args[0]).onResult(new DeviceInfoJson(0, "ok", user));
                            return null;
                        case "equals":
                            return proxy == args[0];
                        default:
                            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
        SocialManager.getAgents(SocialManager.getInstance()).add(agent);
        try {
            assertEquals("Lin", SocialManager.getInstance().getUserInfo(7).get("nickname"));
            String[] answer = new String[1];
            GameSdk.getInstance().login(7, (success, result) -> answer[0] = success + " " + result);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(answer[0], answer[0].startsWith("true {"));
            assertTrue(answer[0], answer[0].contains("\"nickname\":\"Lin\""));
        } finally {
            SocialManager.getAgents(SocialManager.getInstance()).removeAll(Collections.singleton(agent));
        }
        // a channel's page opens from the application, so in a task of its own
        SocialManager.getInstance().launchPage(3, "page", "com.x");
        assertTrue((shadowOf(app).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
