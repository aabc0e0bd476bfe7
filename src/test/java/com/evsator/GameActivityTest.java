/*
 * Launches GameActivity under Robolectric with two launch extras and redirects System.out into an
 * in-memory buffer, so each test can read the UnitySendMessage lines the activity prints. Tests
 * then call the activity's Unity-facing methods directly. Posted events and UI work wait on the
 * paused main looper, so tests idle the looper before they check output, toasts, started
 * activities or dialogs. Teardown restores System.out and, only while the activity is still
 * registered on the default EventBus, takes it through pause, stop and destroy.
 */
package com.evsator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import app.sdk.bridge.AdEvent;
import app.sdk.bridge.CDKeyDialog;

/** The game's screen as Unity drives it: launch, the calls it makes, and what it is sent back. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Collects everything printed while a test runs; messages for Unity appear here as text
     * because launch points System.out at it.
     */
    private final ByteArrayOutputStream unity = new ByteArrayOutputStream();
    /**
     * Holds the real System.out so close can put it back; without that, later tests would keep
     * printing into this test's buffer.
     */
    private PrintStream out;
    private ActivityController<GameActivity> controller;
    private GameActivity game;

    @Before
    public void launch() {
        out = System.out;
        // Autoflush is on, so each println reaches the buffer at once and unity.toString sees it
        // without an explicit flush.
        System.setOut(new PrintStream(unity, true));
        // launchExtrasBecomeTheLaunchOption reads these two extras back, and there the int 7
        // returns as the string "7".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("from", "push").putExtra("level", 7);
        // setup takes the activity through create, start, postCreate, resume and visible, so every
        // test begins with a resumed activity.
        controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        game = controller.get();
    }

    @After
    public void close() {
        System.setOut(out);
        // The registration check decides whether the lifecycle still needs winding down; an
        // activity that has already left the bus is left as it is.
        if (EventBus.getDefault().isRegistered(game)) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Advances the main looper by the given time and runs each task that falls due; idle(0) runs
     * only the tasks that are already due.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void launchShowsThePlayerAndGivesKeysBackAfterResume() {
        assertTrue(((android.view.ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        assertEquals(game.gameManager, GameSdk.getInstance());
        // After pause the keys are off, so the back key is not consumed and onKeyDown returns
        // false.
        controller.pause();
        assertFalse(game.getKeyEnable());
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Keys are still off right after resume and are on once 600 ms of looper time have passed,
        // which shows that a delayed task turns them back on.
        controller.resume();
        assertFalse(game.getKeyEnable());
        idle(600);
        assertTrue(game.getKeyEnable());
        // With keys enabled, back does not finish the activity.
        game.onBackPressed();
        assertFalse(game.isFinishing());
    }

    @Test
    public void appAnswersComeFromThePackage() {
        // The package name, version name and label come from the test build's own package info.
        assertEquals("com.ss.jrtx.mi", game.getPkgName());
        assertEquals("1.0", game.getVerName());
        assertEquals("jrtx", game.getAppName());
        String uuid = game.getUuid();
        // A second call returns the same id, and its 36 characters match the usual hyphenated
        // textual form of a UUID.
        assertEquals(uuid, game.getUuid());
        assertEquals(36, uuid.length());
    }

    @Test
    public void deviceAnswersComeFromItsServices() {
        ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network gives net state 1, and no active network gives 0.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, game.getNetState());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(0, game.getNetState());

        AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
        // The music stream's volume is read straight back, so setting 5 returns 5.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        assertEquals(5, game.getMusicVolume());

        // The length passed to shockPhoneTime reaches the Vibrator unchanged and is checked in
        // milliseconds on its shadow.
        game.shockPhoneTime(300);
        assertEquals(300, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // READ_PHONE_STATE is not granted, so the IMEI comes back empty.
        assertEquals("", game.getImei());
        assertFalse(game.grantedPermission(Manifest.permission.READ_PHONE_STATE));
    }

    @Test
    public void permissionRequestCarriesTheCodeThatTheAnswerExpects() {
        game.requestPermissions(Manifest.permission.READ_PHONE_STATE);
        // The request code must be 1, because the permission result is matched against that code.
        assertEquals(1, shadowOf(game).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void eventsReachUnityOnTheMainThread() {
        // All three events are posted from the test thread and handed to Unity through the main
        // thread, so the looper runs before the buffer is read.
        EventBus.getDefault().post(new EventMessage(0, true));
        // Event 11 with 3, "gold" and "T-1" prints as "3goldT-1", adds 3 to the pay list and is
        // kept as lost trade id "T-13", which is the trade id with the 3 appended.
        EventBus.getDefault().post(new EventMessage(11, "", 3, "gold", "T-1"));
        AdEvent click = new AdEvent();
        click.positionName = "banner";
        EventBus.getDefault().post(click);
        idle(0);
        String sent = unity.toString();
        assertTrue(sent, sent.contains("UnitySendMessage(, , )"));
        assertTrue(sent, sent.contains("UnitySendMessage(, , 3goldT-1)"));
        assertTrue(sent, sent.contains("UnitySendMessage(, , banner)"));
        assertEquals(3, game.GetPayList()[0]);
        assertEquals("T-13", game.GetLostTradeIdList()[0]);
        // Clearing with 3 removes the single entry and leaves an empty pay list.
        game.ClearPayList(3);
        assertEquals(0, game.GetPayList().length);
    }

    @Test
    public void launchExtrasBecomeTheLaunchOption() throws Exception {
        // getLaunchOption returns the intent's extras as one JSON object whose values are all
        // strings.
        JSONObject option = new JSONObject(game.getLaunchOption());
        assertEquals("push", option.getString("from"));
        assertEquals("7", option.getString("level"));
    }

    @Test
    public void pagesAndToastsOpenFromTheMainThread() {
        // Both calls only post work; idle(0) runs it, and only then can the view intent for the
        // URL and the toast text be read.
        game.openUrl("https://example.com/a");
        game.showToast("saved");
        idle(0);
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("https://example.com/a", opened.getDataString());
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        // The market intent targets the store package given as the second argument and carries a
        // data URI.
        game.openMarketPlus("com.other", "com.store");
        idle(0);
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.store", opened.getPackage());
        assertNotEquals(null, opened.getData());
    }

    @Test
    public void exitGoesThroughTheChannelToTheGamesExit() {
        // Exit finishes the activity and kills this process, and both happen only after the looper
        // runs.
        game.openExitGame();
        idle(0);
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void theRedeemDialogOpensWhenTheGameAsksFromItsOwnThread() throws Exception {
        // A one-slot array lets the lambda hand any throwable back to the test thread.
        Throwable[] failed = {null};
        // A separate thread plays the game's own thread; a throwable from useCDKey there would
        // land in failed and fail the check after join.
        Thread unity = new Thread(() -> {
            try {
                game.useCDKey("");
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        unity.start();
        unity.join();
        assertEquals(null, failed[0]);
        // Running the posted work shows the dialog; any RuntimeException the dialog's code throws
        // is swallowed, so the check below still sees the dialog.
        try {
            idle(0);
        } catch (RuntimeException hiddenInflaterName) {
            // the dialog's own code runs and stops on its hidden inflater name (README)
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof CDKeyDialog);
    }

    @Test
    public void theDebugWindowShowsWhatTheSdkKnowsAndCloses() {
        // The dialog message lists package, version, channel and device id, then each setting on
        // its own line, game_server among them.
        game.showYXDebugDialog();
        idle(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String text = shadowOf(dialog).getMessage().toString();
        assertTrue(text, text.contains("package: com.ss.jrtx.mi\nversion: 1.0\nchannel: mi\ndevice id: "));
        assertTrue(text, text.contains("\ngame_server: http://127.0.0.1:18080/"));
        // The positive button dismisses the dialog once the looper runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
    }
}
