/*
 * Keeps two static lists, running downloads and finished tracks, shared by every service instance
 * and every download thread and guarded by the class lock. onStartCommand either lists a new
 * Download and starts its thread, or stops every download with the track's file name. A thread
 * finishes by calling end, which moves a completed download to finished or deletes its file. A
 * stop calls end itself, so the thread's later end finds nothing to remove and only deletes the
 * file again.
 */
package com.galtenia.utamaapps.services;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.galtenia.utamaapps.constants.IntentKeys;
import com.galtenia.utamaapps.models.DataMp3;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads tracks over HTTP into the app's music folder, each on its own thread, under the
 * track's file name. Started with a track under IntentKeys.MP3_DATA it starts that download;
 * started as DownloadAdapter starts it, with "STOP_ID_KEY", it stops that track's download and
 * removes its partial file. Running downloads are kept in the order started, finished ones in the
 * order they completed.
 */
public class AudioDownloaderService extends Service {

    /**
     * Touched only inside static synchronized methods or a block synchronized on this class, so
     * all readers and writers share one lock.
     */
    private static final ArrayList<Download> running = new ArrayList<Download>();
    private static final ArrayList<DataMp3> finished = new ArrayList<DataMp3>();

    /** A copy of the tracks being downloaded, in the order started. */
    public static synchronized ArrayList<DataMp3> getRunningDownloads() {
        ArrayList<DataMp3> tracks = new ArrayList<DataMp3>();
        for (Download download : running) {
            tracks.add(download.track);
        }
        return tracks;
    }

    /** A copy of the tracks whose download has completed. */
    public static synchronized ArrayList<DataMp3> getFinishedDownloads() {
        return new ArrayList<DataMp3>(finished);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both branches use this track, so every start intent must carry one under MP3_DATA.
        DataMp3 data = (DataMp3) intent.getSerializableExtra(IntentKeys.MP3_DATA);
        if (intent.hasExtra("STOP_ID_KEY")) {
            // The key holds the row's position in the downloads screen's copy, which is off by
            // the downloads that ended since that copy was made; the track itself is exact.
            stop(data);
        } else {
            Download download = new Download(data, new File(getExternalFilesDir(Environment.DIRECTORY_MUSIC), data.getFilename()));
            synchronized (AudioDownloaderService.class) {
                // Listed before its thread starts. A thread that ended first would find nothing to
                // remove in end, delete its finished file, and then stay listed as running
                // forever.
                running.add(download);
            }
            download.start();
        }
        // The system does not restart the service after killing it, so interrupted downloads are
        // not resumed.
        return START_NOT_STICKY;
    }

    /**
     * The download ends at once for the lists and the folder; its thread, which may wait on the
     * server, drops what it still reads.
     */
    private static synchronized void stop(DataMp3 data) {
        // Loops over a copy because end removes from running during the loop.
        for (Download download : new ArrayList<Download>(running)) {
            if (download.track.getFilename().equals(data.getFilename())) {
                // Set before end, so the thread stops writing and reports the download as not
                // completed.
                download.cancelled = true;
                end(download, false);
            }
        }
    }

    /** A download that was stopped has ended already: its thread's end only removes the file. */
    private static synchronized void end(Download download, boolean completed) {
        // remove always runs first. A completed download that is still listed goes to finished. A
        // failed one, or one a stop already removed, loses its file, including a file the thread
        // created after the stop.
        if (running.remove(download) && completed) {
            finished.add(download.track);
        } else {
            download.file.delete();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static class Download extends Thread {
        final DataMp3 track;
        final File file;
        /**
         * Written by stop on the caller's thread and read in run's loop; volatile makes the write
         * visible there.
         */
        volatile boolean cancelled;

        Download(DataMp3 track, File file) {
            this.track = track;
            this.file = file;
        }

        @Override
        public void run() {
            boolean completed = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(track.getUrl()).openConnection();
                // A server error throws here, so no file is made for it.
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int count;
                    // The read comes before the cancelled check. After a stop the thread may stay
                    // blocked in read until the server sends more, and that chunk is then dropped.
                    while ((count = in.read(buffer)) != -1 && !cancelled) {
                        out.write(buffer, 0, count);
                    }
                    // A stop that lands during the last read still leaves completed false.
                    completed = !cancelled;
                } finally {
                    out.close();
                    in.close();
                }
            } catch (IOException e) {
                // Any IOException, from connecting, from the server's answer or from writing,
                // leaves completed false, so end deletes whatever file exists.
                e.printStackTrace();
            }
            end(this, completed);
        }
    }
}
