/*
 * Drives the shared AdManager through its banner, interstitial, fallback and native-ad paths under
 * Robolectric. idle() runs queued main-looper work, and the clock is moved forward where a
 * cooldown is timed. Each test starts from the fresh manager that AppTest sets up, so fields
 * changed here, such as adsEnabled or nativeAd, never carry over to the next test.
 */
package com.filter.rosy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class AdManagerTest extends AppTest {

    @Test
    public void screensGetABannerAtTheBottom() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen's bottom bar is expected to hold exactly one view, the banner.
        assertEquals(1, home.adBar.getChildCount());
        View banner = home.adBar.getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
    }

    @Test
    public void interstitialShowsWhenLoadedThenCoolsDown() {
        // With nothing loaded, the call reports false and only starts a load, which idle() then
        // lets finish.
        assertFalse(manager.showInterstitial(app)); // none loaded: a load starts
        idle();
        InterstitialAd shown = manager.interstitialAd;
        assertTrue(shown.isLoaded());

        assertTrue(manager.showInterstitial(app));
        // Showing an ad turns adsEnabled off; this is the cooldown the last step waits out.
        assertFalse(manager.adsEnabled);
        idle();
        // Closing the shown ad is expected to load a new interstitial instance, so the next show
        // has one ready.
        assertNotSame(shown, manager.interstitialAd); // closing it loaded the next one
        assertTrue(manager.interstitialAd.isLoaded());

        // Nineteen seconds of simulated time are enough for the cooldown to end and ads to be
        // enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertTrue(manager.adsEnabled);
    }

    @Test
    public void dueAdsRespectTheCooldownAndFallBackToAppnext() {
        manager.adsEnabled = false;
        // While ads are disabled, forty due checks with the boolean argument alternating must
        // create neither kind of ad.
        for (int i = 0; i < 40; i++) manager.showAdIfDue(app, i % 2 == 0);
        assertNull(manager.interstitialAd);
        assertNull(manager.appnextAd);

        // Enabled, with no interstitial ready, a due ad loads the Appnext one, which shows on load.
        manager.adsEnabled = true;
        // Calls repeat until one is due, at most sixty, which keeps the loop finite.
        for (int i = 0; i < 60 && manager.appnextAd == null; i++) manager.showAdIfDue(app, i % 2 == 0);
        assertNotNull(manager.appnextAd);
        idle();
        assertFalse(manager.adsEnabled);
    }

    @Test
    public void nativeAdFillsTheFrame() {
        FrameLayout frame = new FrameLayout(app);
        // The first call finds no native ad held and starts a load; NativeAdLoadedListener then
        // stores the result in nativeAd.
        manager.populateNativeAd(app, frame, R.layout.ad_unified_banner);
        idle(); // none was held: the call started a load

        assertNotNull(manager.nativeAd);

        // A fixed ad with known texts, so the filled views can be checked against them.
        manager.nativeAd = new PricedAd();
        manager.populateNativeAd(app, frame, R.layout.ad_unified_banner);
        assertEquals("Rosy Pro", text(frame, R.id.ad_headline));
        assertEquals("Install", text(frame, R.id.ad_call_to_action));
        assertEquals("$1", text(frame, R.id.ad_price));
        // The star rating is present, so the stars show; the null store and advertiser hide their
        // views.
        assertEquals(View.VISIBLE, frame.findViewById(R.id.ad_stars).getVisibility());
        assertEquals(View.GONE, frame.findViewById(R.id.ad_store).getVisibility());
        assertEquals(View.GONE, frame.findViewById(R.id.ad_advertiser).getVisibility());

        manager.nativeAd = null;
        manager.populateNativeAd(app, frame, R.layout.ad_unified_banner);
        // With no ad held, the frame is left empty.
        assertEquals(0, frame.getChildCount());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static class PricedAd extends UnifiedNativeAd {
        public String getHeadline() { return "Rosy Pro"; }
        public String getBody() { return "More effects"; }
        public String getCallToAction() { return "Install"; }
        public Image getIcon() {
            return new Image() {
                public Drawable getDrawable() { return new ColorDrawable(); }
            };
        }
        public String getPrice() { return "$1"; }
        public Double getStarRating() { return 4.5; }
        public String getAdvertiser() { return null; }
        public String getStore() { return null; }
        public MediaContent getMediaContent() { return new MediaContent(); }
        public VideoController getVideoController() { return new VideoController(); }
    }
}
