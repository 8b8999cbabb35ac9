/*
 * Launches MainActivity on its Tracks screen with given tracks and checks what Mp3ListAdapter
 * shows in each row. Track rows show a title or file name and a length. Ad-slot rows try AdMob
 * first and fall back to a StartApp native ad. Ad availability is set through
 * AdRequest.setAdsServed and Ad.setAdsServed before launch, and @After resets both. The last test
 * rebinds and reuses an ad row to check that a late result from an earlier ad view is ignored.
 */
package com.galtenia.utamaapps;

import static com.galtenia.utamaapps.MainActivityTest.launch;
import static com.galtenia.utamaapps.MainActivityTest.launchIntent;
import static com.galtenia.utamaapps.MainActivityTest.text;
import static com.galtenia.utamaapps.MainActivityTest.tracks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galtenia.utamaapps.models.DataMp3;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.adsCommon.Ad;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The Tracks screen: Mp3ListAdapter with MainActivity's AdManager, its tracks and its ad slots.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackListTest {

    /**
     * The same title MainActivity skips on tap; every other field is null.
     */
    private static final DataMp3 AD_SLOT = new DataMp3("iklannya", null, null, null);

    @After
    public void offline() {
        // Resets both switches, so served ads never carry into the next test.
        AdRequest.setAdsServed(false);
        Ad.setAdsServed(null);
    }

    private ListView trackList(DataMp3... tracks) {
        return launch(launchIntent(tracks(tracks))).findViewById(R.id.list);
    }

    @Test
    public void tracksShowTitleOrElseFileNameAndLength() {
        // An empty and a null title both fall back to the file name. The expected lengths show
        // "183.6" as 3:04, so 184 s, and "3723" as 1:02:03.
        ListView list = trackList(new DataMp3("Satu", "satu.mp3", "183.6", null),
                new DataMp3("", "kosong.mp3", "3723", null),
                new DataMp3(null, "tanpa.mp3", "5", null));
        assertEquals("Satu", text(list, 0, R.id.title));
        assertEquals("Length: 3:04", text(list, 0, R.id.length));
        assertEquals("kosong.mp3", text(list, 1, R.id.title));
        assertEquals("Length: 1:02:03", text(list, 1, R.id.length));
        assertEquals("tanpa.mp3", text(list, 2, R.id.title));
        assertEquals("Length: 0:05", text(list, 2, R.id.length));
    }

    @Test
    public void adSlotsFallBackToStartAppWhenAdMobFails() {
        // Two ad slots, so both rows show the fallback.
        ListView list = trackList(AD_SLOT, AD_SLOT);
        // Offline, AdMob and then StartApp fail.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.bannerads).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.start_lay).getVisibility());
        // The StartApp fallback row shows the "ADS" label, and its title carries the error text
        // when that also fails.
        assertEquals("ADS", text(list, 0, R.id.dur_ads));
        assertEquals("Error while loading Native Ad", text(list, 0, R.id.title_ads));
        assertEquals("Error while loading Native Ad", text(list, 1, R.id.title_ads));
    }

    @Test
    public void startAppNativeAdShowsTitleAndImageAndReportsTaps() {
        final int[] clicks = {0};
        // One served native ad whose sendClick counts taps in clicks.
        ArrayList<NativeAdDetails> served = new ArrayList<NativeAdDetails>();
        served.add(new NativeAdDetails() {
            public String getTitle() {
                return "Iklan StartApp";
            }

            public Bitmap getImageBitmap() {
                // A 4 by 4 bitmap, so the thumb must end up with a drawable.
                return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            }

            public void sendImpression(Context context) {
            }

            public void sendClick(Context context) {
                clicks[0]++;
            }
        });
        Ad.setAdsServed(served);
        ListView list = trackList(AD_SLOT);
        assertEquals("Iklan StartApp", text(list, 0, R.id.title_ads));
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.thumb)).getDrawable());
        // A tap on the StartApp area is reported to the ad exactly once.
        list.getChildAt(0).findViewById(R.id.start_lay).performClick();
        assertEquals(1, clicks[0]);
    }

    @Test
    public void reboundAdSlotHoldsOneAdViewAndIgnoresTheRemovedOnesResult() {
        ListView list = trackList(AD_SLOT, new DataMp3("Satu", "satu.mp3", "5", null));
        ArrayAdapter<?> adapter = (ArrayAdapter<?>) list.getAdapter();
        // Rebinding row 0, still an ad slot, must not add a second ad view to its container.
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(0);
        assertEquals(1, ((LinearLayout) row.findViewById(R.id.bannerads)).getChildCount());
        // The ad row is rebound and then reused for a track before that ad's load fails.
        adapter.getView(0, row, list);
        adapter.getView(1, row, list);
        // Idling delivers the old ad's failed load after the row shows a track; start_lay staying
        // GONE means that result was ignored.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, row.findViewById(R.id.start_lay).getVisibility());
    }
}
