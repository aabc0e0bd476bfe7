package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.evsator.GameActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.agent.core.base.AdItem;
import ad.core.slot.model.AdInfo;
import ad.splash.helper.RewardVideoManager;
import app.sdk.bridge.AdEvent;

/** The game's ads: a request through the ad module and its platform to the mediation stand-in, and the ad helpers. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final List<AdEvent> events = new ArrayList<>();

    @Subscribe
    public void on(AdEvent event) {
        events.add(event);
    }

    private GameActivity launch() {
        return Robolectric.buildActivity(GameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)).setup().get();
    }

    @Test
    public void anAdTheGameOpensComesBackUnwatchedFromTheMediation() {
        GameActivity game = launch();
        EventBus.getDefault().register(this);
        try {
            game.openAd("gift");
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        AdEvent result = events.get(events.size() - 1);
        assertEquals("gift", result.positionName);
        assertEquals(3, result.eventType);
        assertEquals(1, result.resultCode);
        assertTrue(result.extra, result.extra.contains("no ad (ad-mediation stand-in)"));
        assertFalse(game.isAdReady("gift"));
    }

    @Test
    public void aRewardedVideoThatDoesNotLoadFailsItsSlot() {
        launch();
        EventBus.getDefault().register(this);
        try {
            new RewardVideoManager().loadAd(new AdInfo("bonus", "tag-1", "openAd"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("bonus", events.get(0).positionName);
        assertEquals(1, events.get(0).resultCode);
    }

    @Test
    public void anAdsImageIsLoadedAndItsSizeTracked() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ad.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AdItem item = new AdItem("s1", "u1", Collections.singletonList(png.toURI().toString()));
        ad.agent.core.image.AdManager.readXmlTag(item);
        for (int i = 0; i < 250 && item.getParams().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("20", item.getParams().get(""));
    }
}
