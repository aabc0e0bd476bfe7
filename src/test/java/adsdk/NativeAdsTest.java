/*
 * Builds native-ad views inside a launched GameActivity and checks the children, sizes and texts
 * their own calls produce. Each view is constructed from ad info or a model, laid out by its init
 * or build call, then filled, added to a container or closed, and the assertions look children up
 * by resource id. Close buttons are checked by the view leaving its parent. One test loads an
 * image from a file URI and polls the main looper until the bitmap arrives, since the decode may
 * finish on another thread.
 */
package adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsator.GameActivity;
import com.ss.jrtx.mi.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.ad.nativead.banner.BannerParams;
import app.ad.nativead.banner.manager.NativeBannerView;
import app.ad.nativead.common.AdConfig;
import app.ad.nativead.common.BannerContainer;
import app.ad.nativead.core.AdInfo;
import app.ad.nativead.manager.BaseAdModel;
import app.ad.nativead.manager.NativeAdInfo;
import app.ad.nativead.manager.holder.PayOrder;
import app.ad.nativead.manager.template.DeviceInfoJson;
import app.ad.nativead.manager.view.AssetReader;

/** The native ad templates, each built and filled through its own calls. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest {
    private Activity launch() {
        return Robolectric.buildActivity(GameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)).setup().get();
    }

    @Test
    public void theConfigLaidTemplateBuildsItsRectanglesAndShowsTheImage() throws Exception {
        // initViews runs before parseData, which reads the template's layout from its config and
        // returns true when it succeeds.
        DeviceInfoJson template = new DeviceInfoJson(launch(), new NativeAdInfo(new JSONObject().put("", "{}")));
        template.initViews();
        assertTrue(template.parseData());
        // Three rectangles are parsed from the config into listener.
        assertEquals(3, template.listener.size());
        // Handing over a 4 by 4 bitmap adds the image view found next by R.id.wug.
        template.setImageViewParams(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        assertNotNull(template.findViewById(R.id.wug));
        assertEquals(R.id.tzc, template.bannerView.mediaId);
    }

    @Test
    public void theBottomBarShowsTheAdsTextsAndLoadsItsImage() throws Exception {
        // A 6 by 3 PNG in the cache directory gives the template a real file to load; its width of
        // 6 tells it apart from an empty image.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "native.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(6, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AssetReader template = new AssetReader(launch(), null);
        // The image is given as the PNG's file: URI, loaded when the media view is set up.
        template.bindView(new AdInfo("Title", "Sub", "Description", "Get", png.toURI().toString(), null), "test");
        assertEquals("Title", ((TextView) template.findViewById(R.id.f_l)).getText().toString());
        assertEquals("Sub", ((TextView) template.findViewById(R.id.pcr)).getText().toString());
        assertEquals("Description", ((TextView) template.findViewById(R.id.g11)).getText().toString());

        // Setting the media view puts an ImageView as the first child of the R.id.tzc frame.
        template.setMediaViewParams(new View(template.getContext()));
        FrameLayout media = template.findViewById(R.id.tzc);
        ImageView image = (ImageView) media.getChildAt(0);
        // Up to 250 tries 20 ms apart, about five seconds, each idling the main looper so a posted
        // image update can land.
        for (int i = 0; i < 250 && ((BitmapDrawable) image.getDrawable()).getBitmap() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Width 6 shows the decoded file reached the image view.
        assertEquals(6, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void theHolderLaysItselfOutFromItsModelAndCloses() throws Exception {
        Activity activity = launch();
        PayOrder holder = new PayOrder(activity, new BaseAdModel("banner", "banner", "full", "https://example.com",
                new JSONObject().put("", "120")));
        // buildLayout has to run before show, which then succeeds.
        holder.buildLayout();
        assertTrue(holder.show());
        // The width of 120 comes from the model's JSON value.
        assertEquals(120, holder.getLayoutParams().width);
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(holder);
        // The close button removes the holder from its parent.
        holder.findViewById(R.id.dmk).performClick();
        assertEquals(0, parent.getChildCount());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void theBannerFillsItsTemplateAndGoesIntoItsContainer() {
        // The xhdpi qualifier above gives this screen a density of 2.
        Activity activity = launch();
        NativeBannerView banner = new NativeBannerView(activity, new BannerParams(
                new BannerParams.Ad("Play now", "New", "A game", null, null, null), new AdConfig(1, "")));
        banner.buildLayout();
        FrameLayout container = new FrameLayout(activity);
        // addBannerView puts the banner into the wrapped container as its first child.
        banner.addBannerView(new BannerContainer(container));
        assertEquals(banner, container.getChildAt(0));
        // its row of 80 dp, at this screen's density of 2
        assertEquals(160, banner.getLayoutParams().height);
        assertEquals("Play now", ((TextView) banner.findViewById(R.id.f_l)).getText().toString());
        assertEquals("New", ((TextView) banner.findViewById(R.id.ovm)).getText().toString());
        assertEquals("A game", ((TextView) banner.findViewById(R.id.gtc)).getText().toString());
        // The close button takes the banner out of its container.
        banner.findViewById(R.id.u5q).performClick();
        assertEquals(0, container.getChildCount());

        // Layout type 9 is built in code around the ad network's own view, which fills it beside the close button.
        View adView = new View(activity);
        new NativeBannerView(activity, new BannerParams(
                new BannerParams.Ad("Play now", "New", "A game", null, null, adView), new AdConfig(9, ""))).buildLayout();
        // The ad network's view gets a parent that fills the space both ways, checked for width
        // and height.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ((View) adView.getParent()).getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ((View) adView.getParent()).getLayoutParams().height);
    }
}
