/*
 * Launches MainActivity with no tracks and checks how AdManager places and swaps ads.
 * AdRequest.setAdsServed and Ad.setAdsServed decide whether AdMob and StartApp serve ads. Each
 * test sets them before creating the manager whose loads they should affect. It idles the main
 * looper so that posted ad results arrive before asserting. The banner, the native ad rows and
 * openWithAd are each judged by the views or intents they leave behind.
 */
package com.galtenia.utamaapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galtenia.utamaapps.ads.AdManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.adsCommon.Ad;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * AdManager's banner and interstitials, in MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @After
    public void offline() {
        // Resets both switches after each test, so served ads never carry into the next test,
        // which expects the offline default.
        AdRequest.setAdsServed(false);
        Ad.setAdsServed(null);
    }

    private static MainActivity launch() {
        // An empty track list, since only the banner and the ad manager matter here.
        return MainActivityTest.launch(MainActivityTest.launchIntent(MainActivityTest.tracks()));
    }

    @Test
    public void bannerFallsBackToStartAppUntilAdMobLoads() {
        RelativeLayout banner = launch().findViewById(R.id.banner);
        // Child 0 of the banner is the AdMob view and child 1 the StartApp banner; while AdMob has
        // no ad, only the StartApp one shows.
        AdView adView = (AdView) banner.getChildAt(0);
        assertEquals(View.GONE, adView.getVisibility());
        assertTrue(banner.getChildAt(1) instanceof Banner);
        assertEquals(View.VISIBLE, banner.getChildAt(1).getVisibility());

        // AdMob refreshes a banner by loading it again.
        AdRequest.setAdsServed(true);
        // Loading again with ads served, then idling, delivers the success that swaps the two
        // visibilities.
        adView.loadAd(new AdRequest.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals(View.GONE, banner.getChildAt(1).getVisibility());
    }

    @Test
    public void nativeAdsAlternateListBannerAndNativeExpressUnits() {
        MainActivity activity = launch();
        // A fresh manager, so the alternation starts from its first unit whatever the activity's
        // own manager has done.
        AdManager adManager = new AdManager(activity);
        // Each pass inflates a new track row; the three calls in a row should insert an AdView, a
        // NativeExpressAdView and an AdView again.
        for (Class<?> unit : new Class<?>[] {AdView.class, NativeExpressAdView.class, AdView.class}) {
            View row = activity.getLayoutInflater().inflate(R.layout.row_track, null);
            LinearLayout bannerAds = row.findViewById(R.id.bannerads);
            adManager.addNativeAd(bannerAds, row.findViewById(R.id.start_lay), row.findViewById(R.id.thumb),
                    row.findViewById(R.id.title_ads), row.findViewById(R.id.dur_ads));
            assertEquals(unit, bannerAds.getChildAt(0).getClass());
        }
    }

    private static void assertOpensAfterAd(MainActivity activity, AdManager adManager, String screen) {
        Intent intent = new Intent(activity, MainActivity.class).putExtra("screen", screen);
        adManager.openWithAd(intent);
        // Nothing starts at once: openWithAd defers the start until the looper runs.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame: the very intent passed in is started, not a copy.
        assertSame(intent, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void openWithAdStartsTheIntentAfterWhicheverAdShows() {
        MainActivity activity = launch();
        AdManager adManager = new AdManager(activity);
        // Delivers the new manager's pending load results before the first open.
        shadowOf(Looper.getMainLooper()).idle();
        // Offline: no interstitial, and the StartApp ad is not displayed.
        assertOpensAfterAd(activity, adManager, "Songs");
        // The StartApp ad is displayed, then hidden.
        Ad.setAdsServed(new ArrayList<NativeAdDetails>());
        assertOpensAfterAd(activity, adManager, "Channels");

        // The interstitial has loaded: it is shown, and closed.
        Ad.setAdsServed(null);
        AdRequest.setAdsServed(true);
        // The earlier manager loaded while offline; only a manager created after ads are served
        // gets its interstitial.
        adManager = new AdManager(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensAfterAd(activity, adManager, "Downloads");
    }
}
