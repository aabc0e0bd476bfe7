/*
 * Launches GameActivity, places orders through it, and reads two outputs: the Unity messages
 * printed into the captured System.out buffer, and the newest log entry tagged PayBridge. Orders
 * come back unpaid by default. channelPays wraps the static result callback in PayBridge so that
 * each result is set to status 0 before it reaches the original callback. A test can then follow a
 * paid order into AdManager's order store, AdFeedLoader's gift params and the unshipped list.
 * Idling the main looper delivers the results that were posted to it.
 */
package com.evsator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.payment.PayBridge;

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
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import app.sdk.cache.sync.ActivityTracker;
import app.sdk.cache.sync.AdFeedLoader;
import app.sdk.cache.sync.AdManager;
import gameserver.GameServer;

/** The game's orders through GameActivity, the pay front end and the channel manager, against the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private final ByteArrayOutputStream unity = new ByteArrayOutputStream();
    private PrintStream out;
    private ActivityController<GameActivity> controller;
    private GameActivity game;

    @Before
    public void launch() {
        out = System.out;
        System.setOut(new PrintStream(unity, true));
        controller = Robolectric.buildActivity(GameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)).setup();
        game = controller.get();
    }

    @After
    public void close() {
        System.setOut(out);
        if (EventBus.getDefault().isRegistered(game)) {
            controller.pause().stop().destroy();
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the billing stand-in last logged. */
    private static String billing() {
        // Returns "" when nothing has been logged under the tag; otherwise it returns only the
        // newest entry's message.
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PayBridge");
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    /** Test code alone: the billing stand-in's results come back paid, as a real channel's would. */
    private static void channelPays() throws Exception {
        // The callback field is static, so it is read and written with null as the target, and
        // this test never puts the original back.
        Field field = PayBridge.class.getDeclaredField("payResultCallback");
        field.setAccessible(true);
        ActivityTracker.PayResultCallback channel = (ActivityTracker.PayResultCallback) field.get(null);
        // The wrapper sets status 0 and then forwards the same order to the saved callback, so the
        // existing result handling still runs.
        field.set(null, (ActivityTracker.PayResultCallback) order -> {
            order.setStatus(0);
            channel.onResult(order);
        });
    }

    @Test
    public void anOrderIsPricedFromTheListAndComesBackUnpaid() throws Exception {
        // Payment is ready right after launch, with no setup from the test.
        assertTrue(game.isPayReady());
        game.orderPay(2);
        idle();
        idle();
        // An unpaid order leaves charge status 1, and the billing log line names pay point 2.
        assertEquals(1, game.getChargeStatus());
        assertTrue(billing(), billing().endsWith("for pay point 2: unpaid (billing stand-in)"));
        assertTrue(unity.toString(), unity.toString().contains("UnitySendMessage(, , "));
        assertFalse(game.isBillingPointExist("9"));
        // The default fee item for pay point 2 is priced 600.
        assertEquals(600, new JSONObject(game.getDefaultFeeItem(2)).getInt("price"));
    }

    @Test
    public void aPaidOrderIsKeptWithItsGiftParamsAndUnshippedUntilTheGameConsumesIt() throws Exception {
        channelPays();
        // The 3000 and "Gems" given here are read back below, from the stored order and from
        // consumePayOrder.
        game.orderPay(3, 3000, "Gems", "60 gems", 10, "G-1", "data", "euid", "role");
        idle();
        // The trade id is the second space-separated word of the newest billing log line.
        String trade = billing().split(" ")[1];
        assertEquals(0, game.getChargeStatus());
        assertTrue(unity.toString(), unity.toString().contains("UnitySendMessage(, , " + trade + ")"));
        assertEquals(0, AdManager.getInstance().findOrder(trade).getStatus());
        assertEquals("Gems", AdManager.getInstance().findOrder(trade).getTitle());
        // Gift params are looked up by the trade id and hold that id.
        assertEquals(trade, AdFeedLoader.getInstance().getPayGiftParam(trade, false).get(""));
        // Before consumption the unshipped list names pay point 3; consuming the trade returns
        // 3000 and empties the list, while an unknown trade id gives "".
        assertTrue(game.getUnshippedOrderList(), game.getUnshippedOrderList().contains("[{\"\":3}]"));
        assertEquals("", game.consumePayOrder("T-unknown"));
        assertEquals(3000, new JSONObject(game.consumePayOrder(trade)).getInt(""));
        assertEquals("{\"\":[]}", game.getUnshippedOrderList());
    }

    @Test
    public void theServersAnswerOnAnOrderUpdatesIt() throws Exception {
        // The server takes the port from the game_server setting, and the finally block stops it
        // even if the wait throws.
        GameServer server = GameServer.start(new java.net.URL(game.getConfigValue("game_server")).getPort());
        try {
            game.checkOrderId("T-checked");
            // The answer to checkOrderId arrives on another thread; the loop waits about five
            // seconds at most for the order to appear, and its status 1, set from the server's
            // answer, is checked after the server stops.
            for (int i = 0; i < 250 && AdManager.getInstance().findOrder("T-checked") == null; i++) {
                Thread.sleep(20);
            }
        } finally {
            server.stop();
        }
        assertEquals(1, AdManager.getInstance().findOrder("T-checked").getStatus());
    }

    @Test
    public void aFailedOrderIsOfferedAgainThroughTheOneReadyWay() {
        game.orderPay(1);
        idle();
        String first = billing();
        // The fail dialog orders the last pay point again at once, so a new billing line for point
        // 1 appears without idling.
        game.showPayFailDialog();
        assertTrue(billing(), billing().endsWith("for pay point 1: unpaid (billing stand-in)"));
        assertFalse(billing().equals(first));
    }

    @Test
    public void channelFeaturesAnswerForAChannelWithoutPagesOfItsOwn() {
        boolean[] certified = {true};
        // openCertification answers false at once through its callback, overwriting the preset
        // true.
        AdFeedLoader.getInstance().openCertification(result -> certified[0] = result);
        assertFalse(certified[0]);
        Runnable[] exited = {null};
        AdFeedLoader.getInstance().setGameExitCallback(() -> exited[0] = () -> { });
        // openExitGame calls the exit callback that was set just before it.
        AdFeedLoader.getInstance().openExitGame();
        assertNotNull(exited[0]);
        // openAppraise returns true and starts a market view for this app's own package.
        assertTrue(AdFeedLoader.getInstance().openAppraise());
        Intent market = shadowOf(game).getNextStartedActivity();
        assertEquals("market://details?id=com.ss.jrtx.mi", market.getDataString());
    }
}
