/*
 * Builds one screen per launch: a banner and a drawer through a single AdManager, then a list
 * whose adapter depends on the SCREEN extra. Tracks come from the TRACKS extra and channels from
 * the CHANNELS extra. Songs and Downloads read the download service's static lists as they stand
 * when the screen is created. Every navigation, from the drawer or after a track tap, launches a
 * new MainActivity that inherits all of this intent's extras, so the track and channel lists
 * follow from screen to screen.
 */
package com.galtenia.utamaapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galtenia.utamaapps.adapters.ChannelAdapter;
import com.galtenia.utamaapps.adapters.DownloadAdapter;
import com.galtenia.utamaapps.adapters.DrawerMenuAdapter;
import com.galtenia.utamaapps.adapters.Mp3ListAdapter;
import com.galtenia.utamaapps.adapters.SimpleMp3Adapter;
import com.galtenia.utamaapps.ads.AdManager;
import com.galtenia.utamaapps.constants.IntentKeys;
import com.galtenia.utamaapps.models.DataMp3;
import com.galtenia.utamaapps.models.DrawerMenuItem;
import com.galtenia.utamaapps.services.AudioDownloaderService;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The launcher. It shows a banner, the drawer menu and the list of the screen that the launching
 * intent names under IntentKeys.SCREEN (Tracks when none). Each screen is this activity again,
 * opened through the ad manager with the launching intent's extras.
 */
public class MainActivity extends Activity {

    /**
     * Parallel to ICONS, index for index. A drawer position indexes this array, and these titles
     * are also the SCREEN values that onCreate compares, so a renamed entry must be renamed in
     * both places.
     */
    static final String[] SCREENS = {"Tracks", "Songs", "Channels", "Downloads"};
    static final int[] ICONS = {android.R.drawable.ic_media_play, android.R.drawable.ic_menu_save,
            android.R.drawable.ic_menu_agenda, android.R.drawable.stat_sys_download};

    private AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Created before anything else runs, because the banner, the track adapter and open all
        // use this one instance.
        adManager = new AdManager(this);
        adManager.addBanner(findViewById(R.id.banner));

        ArrayList<DrawerMenuItem> menu = new ArrayList<DrawerMenuItem>();
        for (int i = 0; i < SCREENS.length; i++) {
            menu.add(new DrawerMenuItem(ICONS[i], SCREENS[i]));
        }
        ListView drawer = findViewById(R.id.drawer);
        drawer.setAdapter(new DrawerMenuAdapter(this, menu));
        drawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Drawer rows were built in SCREENS order, so position 2 opens "Channels".
                open(SCREENS[position]);
            }
        });

        ListView list = findViewById(R.id.list);
        // A missing extra gives null, and any unrecognised title also falls through to the Tracks
        // branch.
        String screen = getIntent().getStringExtra(IntentKeys.SCREEN);
        if ("Songs".equals(screen)) {
            // Songs and Downloads get copies, so their rows stay fixed while downloads start or
            // end; only a newly opened screen shows later state.
            list.setAdapter(new SimpleMp3Adapter(this, R.layout.row_track, AudioDownloaderService.getFinishedDownloads()));
        } else if ("Channels".equals(screen)) {
            list.setAdapter(new ChannelAdapter(this, R.layout.row_channel, extra(IntentKeys.CHANNELS)));
        } else if ("Downloads".equals(screen)) {
            list.setAdapter(new DownloadAdapter(this, R.layout.row_download, AudioDownloaderService.getRunningDownloads()));
        } else {
            // Final so that the listener indexes the same list the adapter got: position 1 is the
            // second entry, ad slots included.
            final ArrayList<DataMp3> tracks = extra(IntentKeys.TRACKS);
            list.setAdapter(new Mp3ListAdapter(this, R.layout.row_track, tracks, adManager));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DataMp3 track = tracks.get(position);
                    // Ad slots are no tracks.
                    if (!"iklannya".equals(track.getTitle())) {
                        Intent download = new Intent(MainActivity.this, AudioDownloaderService.class);
                        download.putExtra(IntentKeys.MP3_DATA, track);
                        startService(download);
                        // The service is started first, and then open replaces this screen with
                        // Downloads once the ad manager allows it.
                        open("Downloads");
                    }
                }
            });
        }
    }

    /** The list given in the launching intent under key, or an empty one. */
    @SuppressWarnings("unchecked")
    private <T extends Serializable> ArrayList<T> extra(String key) {
        // getSerializableExtra gives null when the key is absent. A value of another class throws
        // ClassCastException here, and the element type is never checked.
        ArrayList<T> items = (ArrayList<T>) getIntent().getSerializableExtra(key);
        return items != null ? items : new ArrayList<T>();
    }

    private void open(String screen) {
        Intent intent = new Intent(this, MainActivity.class);
        // Copies every extra, the old SCREEN included, so the next line must come after it to
        // overwrite that title.
        intent.putExtras(getIntent());
        intent.putExtra(IntentKeys.SCREEN, screen);
        adManager.openWithAd(intent);
    }
}
