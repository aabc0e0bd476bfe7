/*
 * Launches GameActivity with a plain intent, makes game calls that go over HTTP to the local
 * GameServer, and reads the Unity messages the activity prints into the captured System.out
 * buffer. Answers arrive on other threads and are delivered through the main looper, so awaitSent
 * polls the buffer while idling the looper. A test has to call startServer before its calls for
 * them to succeed; without a server, calls end in status -1. close restores System.out and stops
 * the server, if one was started, before winding down the activity.
 */
package com.evsator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ss.jrtx.mi.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import app.sdk.bridge.CDKeyDialog;
import gameserver.GameServer;

/** GameSdk's server calls, made through GameActivity as the game makes them, against the game server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameServerTest {
    private final ByteArrayOutputStream unity = new ByteArrayOutputStream();
    private PrintStream out;
    private ActivityController<GameActivity> controller;
    private GameActivity game;
    /**
     * Null until startServer runs; close stops the server only when this is set.
     */
    private GameServer server;

    @Before
    public void launch() throws Exception {
        out = System.out;
        System.setOut(new PrintStream(unity, true));
        controller = Robolectric.buildActivity(GameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)).setup();
        game = controller.get();
    }

    @After
    public void close() {
        System.setOut(out);
        if (server != null) {
            server.stop();
        }
        if (EventBus.getDefault().isRegistered(game)) {
            controller.pause().stop().destroy();
        }
    }

    /** The setting game_server points at this machine: the stand-in listens there. */
    private void startServer() throws Exception {
        // The port is taken from the game_server setting's URL, so the server and the SDK meet on
        // the same port.
        server = GameServer.start(new java.net.URL(game.getConfigValue("game_server")).getPort());
    }

    /** Waits for the answer of a call made off the main thread to reach Unity, then gives what Unity was sent. */
    private String awaitSent(String part) throws InterruptedException {
        // Polls up to 250 times at 20 ms each, about five seconds, idling the looper every round
        // so posted answers get printed; it returns the buffer even when the part never appears,
        // and the caller's assert then fails showing the full text.
        for (int i = 0; i < 250 && !unity.toString().contains(part); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return unity.toString();
    }

    @Test
    public void redeemCodeComesBackAsItsCode() throws Exception {
        startServer();
        game.useCDKey("GIFT-42");
        String sent = awaitSent("UnitySendMessage(, , 0useCDKey");
        // A success prints status 0, the call's name, and a JSON body whose args list echoes the
        // key.
        assertTrue(sent, sent.contains("UnitySendMessage(, , 0useCDKey{\"args\":[\"GIFT-42\"]})"));
    }

    @Test
    public void netCashPvpAndInviteCallsReachTheGame() throws Exception {
        startServer();
        game.netCashLogin();
        game.pvpLogin("u1", "token", "ch");
        game.inviteLogin();
        // Each wait covers one call's answer, so together the three ensure every answer is in
        // before the asserts, whatever order the answers arrive in.
        String sent = awaitSent("0inviteLogin");
        sent = awaitSent("0pvpLogin");
        sent = awaitSent("0netCashLogin");
        assertTrue(sent, sent.contains("UnitySendMessage(, , 0netCashLogin{\"args\":[]})"));
        assertTrue(sent, sent.contains("UnitySendMessage(, , 0pvpLogin{\"args\":[\"u1\",\"token\",\"ch\"]})"));
        assertTrue(sent, sent.contains("UnitySendMessage(, , 0inviteLogin{\"args\":[]})"));
    }

    @Test
    public void gettersAnswerFromTheSettingsThenFromTheServersConfig() throws Exception {
        // Before the server runs, the channel comes from the settings and the city is empty.
        assertEquals("mi", game.getChannel());
        assertEquals("", game.getCity());
        startServer();
        game.getVerForNet();
        // The config answer is sent to Unity and also kept, so nativeGetConfigString returns the
        // same JSON.
        awaitSent("UnitySendMessage(, , {\"args\":[]})");
        assertEquals("{\"args\":[]}", game.nativeGetConfigString());
    }

    @Test
    public void aServerThatIsNotThereGivesTheFailureStatus() throws Exception {
        // No server is started, so the login fails with -1 and the questionnaire call reports
        // false.
        game.netCashLogin();
        game.openQuestionnaire("https://example.com/q");
        String sent = awaitSent("UnitySendMessage(, , false)");
        sent = awaitSent("-1netCashLogin");
        assertTrue(sent, sent.contains("UnitySendMessage(, , -1netCashLogin)"));
    }

    @Test
    public void redeemDialogAsksForAKeyAndSendsIt() throws Exception {
        startServer();
        // The dialog is never shown; it gets an EditText and a view carrying the confirm id, so
        // onClick can run without inflating a layout.
        CDKeyDialog dialog = new CDKeyDialog(game, 0);
        dialog.setListener(key -> GameSdk.getInstance().useCDKey(key));
        dialog.keyInput = new EditText(game);
        View confirm = new View(game);
        confirm.setId(R.id.a8n);
        dialog.onClick(confirm);
        // With an empty key nothing is sent to the server, and the latest toast text is empty.
        assertEquals("", ShadowToast.getTextOfLatestToast());
        dialog.keyInput.setText("VIP-7");
        dialog.onClick(confirm);
        String sent = awaitSent("0useCDKey");
        assertTrue(sent, sent.contains("0useCDKey{\"args\":[\"VIP-7\"]}"));
    }

    @Test
    public void notificationIsPosted() {
        HashMap<String, String> params = new HashMap<>();
        params.put("from", "notice");
        // The notification is stored under id 5, and the 1000 passed here becomes its when time.
        game.notifyNotification(5, "Energy is full", 1000L, 1, params);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(5);
        assertEquals("Energy is full", shadowOf(posted).getContentText());
        assertEquals(1000L, posted.when);
    }
}
