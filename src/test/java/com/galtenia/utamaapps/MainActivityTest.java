/*
 * Supplies the helpers that the other test classes import: launchIntent builds the launch extras,
 * tracks wraps tracks in an ArrayList, launch starts the activity and flushes the main looper, and
 * text reads a row's TextView. Its own tests launch with two tracks around an ad slot. They check
 * the first screen, the drawer, and how a tap becomes a started service or a newly started
 * MainActivity. Started intents are read back through the activity's shadow, since Robolectric
 * records them instead of running them.
 */
package com.galtenia.utamaapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtenia.utamaapps.constants.IntentKeys;
import com.galtenia.utamaapps.models.Channel;
import com.galtenia.utamaapps.models.DataMp3;
import com.galtenia.utamaapps.services.AudioDownloaderService;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The start: MainActivity as launched with two tracks, one ad slot and two channels. Run by
 * itself, this class is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Always the same two channels and no SCREEN, so MainActivity opens on Tracks unless a caller
     * adds one.
     */
    static Intent launchIntent(ArrayList<DataMp3> tracks) {
        ArrayList<Channel> channels = new ArrayList<Channel>();
        channels.add(new Channel("Pop"));
        channels.add(new Channel("Dangdut"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra(IntentKeys.TRACKS, tracks);
        intent.putExtra(IntentKeys.CHANNELS, channels);
        return intent;
    }

    /**
     * Collected into an ArrayList because MainActivity casts the TRACKS extra to ArrayList.
     */
    static ArrayList<DataMp3> tracks(DataMp3... tracks) {
        ArrayList<DataMp3> list = new ArrayList<DataMp3>();
        for (DataMp3 track : tracks) {
            list.add(track);
        }
        return list;
    }

    /** Launches MainActivity and delivers what its ads and layout passes posted. */
    static MainActivity launch(Intent intent) {
        // setup runs the activity up to resumed and visible, so list rows exist; idling delivers
        // posted ad and layout work.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String text(ListView list, int row, int id) {
        // getChildAt counts visible rows, so the row number equals the list position only while
        // the list is scrolled to the top.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private MainActivity launchWithTracks() {
        // The middle entry is an ad slot: the title "iklannya" and nulls everywhere else.
        return launch(launchIntent(tracks(new DataMp3("Satu", "satu.mp3", "183.6", "http://127.0.0.1/satu.mp3"),
                new DataMp3("iklannya", null, null, null),
                new DataMp3("Dua", "dua.mp3", "59.5", "http://127.0.0.1/dua.mp3"))));
    }

    @Test
    public void startShowsBannerAndTracksAndDownloadsATappedTrack() {
        MainActivity activity = launchWithTracks();
        RelativeLayout banner = activity.findViewById(R.id.banner);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        ListView list = activity.findViewById(R.id.list);
        // The ad slot takes a row of its own, so three rows show.
        assertEquals(3, list.getChildCount());
        assertEquals("Satu", text(list, 0, R.id.title));
        assertEquals("Dua", text(list, 2, R.id.title));

        // An ad slot is no track: tapping it starts nothing.
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(activity).getNextStartedService());

        list.performItemClick(list.getChildAt(2), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The earlier tap started no service, so the next started one comes from this tap.
        Intent download = shadowOf(activity).getNextStartedService();
        assertEquals(AudioDownloaderService.class.getName(), download.getComponent().getClassName());
        assertEquals("dua.mp3", ((DataMp3) download.getSerializableExtra(IntentKeys.MP3_DATA)).getFilename());
        // The Downloads screen was started after idling, once the ad manager let it through.
        assertEquals("Downloads", shadowOf(activity).getNextStartedActivity().getStringExtra(IntentKeys.SCREEN));
    }

    @Test
    public void drawerShowsIconAndTitlePerEntry() {
        ListView drawer = launchWithTracks().findViewById(R.id.drawer);
        // Must match MainActivity.SCREENS in order.
        String[] titles = {"Tracks", "Songs", "Channels", "Downloads"};
        assertEquals(titles.length, drawer.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(drawer, i, R.id.title));
            assertNotNull(((ImageView) drawer.getChildAt(i).findViewById(R.id.icon)).getDrawable());
        }
    }

    @Test
    public void channelsFromTheDrawerShowEachName() {
        MainActivity activity = launchWithTracks();
        ListView drawer = activity.findViewById(R.id.drawer);
        // Position 2 is "Channels" in the drawer.
        drawer.performItemClick(drawer.getChildAt(2), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        Intent channels = shadowOf(activity).getNextStartedActivity();
        assertEquals("Channels", channels.getStringExtra(IntentKeys.SCREEN));

        // Launching the recorded intent shows channels because open copied the launch intent's
        // CHANNELS extra into it.
        ListView list = launch(channels).findViewById(R.id.list);
        assertEquals(2, list.getChildCount());
        assertEquals("Pop", text(list, 0, R.id.title));
        assertEquals("Dangdut", text(list, 1, R.id.title));
    }
}
