/*
 * Runs AudioDownloaderService against a local HttpServer and checks the saved files and the
 * service's static lists. Each download runs on its own thread, so the tests poll with waitUntil
 * instead of idling a looper. The release latch holds the second half of /slow/ responses, which
 * keeps a download mid-transfer while the Downloads screen stops it. Helpers build tracks pointing
 * at the server's port and locate the music folder that the service writes into.
 */
package com.galtenia.utamaapps;

import static com.galtenia.utamaapps.MainActivityTest.launch;
import static com.galtenia.utamaapps.MainActivityTest.launchIntent;
import static com.galtenia.utamaapps.MainActivityTest.text;
import static com.galtenia.utamaapps.MainActivityTest.tracks;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.galtenia.utamaapps.constants.IntentKeys;
import com.galtenia.utamaapps.models.DataMp3;
import com.galtenia.utamaapps.services.AudioDownloaderService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Downloads over HTTP from a server on this machine: /NAME serves NAME's bytes, /slow/NAME sends
 * half of them and the rest once released, /error answers 500.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioDownloaderServiceTest {

    private final CountDownLatch release = new CountDownLatch(1);
    private HttpServer server;

    @Before
    public void serve() throws IOException {
        // Port 0 takes any free port; track reads the actual one back from the server address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A thread pool lets a held /slow/ response wait without blocking the other requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                if (path.equals("/error")) {
                    // With a 500 answer, HttpURLConnection.getInputStream throws, so the service
                    // never creates the file.
                    exchange.sendResponseHeaders(500, -1);
                    exchange.close();
                    return;
                }
                // Only the last path segment picks the content, so "/slow/tiga" serves the same
                // bytes as "/tiga".
                byte[] body = bytes(path.substring(path.lastIndexOf('/') + 1));
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                try {
                    // The first 50000 of the 100000 bytes are written and flushed, so the client's
                    // file grows before any hold.
                    out.write(body, 0, body.length / 2);
                    out.flush();
                    if (path.startsWith("/slow/")) {
                        // Waits at most 20 s; on timeout the rest is sent anyway.
                        release.await(20, TimeUnit.SECONDS);
                    }
                    out.write(body, body.length / 2, body.length - body.length / 2);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    @After
    public void stop() {
        release.countDown();
        server.stop(0);
    }

    /**
     * Each name yields its own 100000 bytes, so a file holding another track's content fails the
     * byte comparison.
     */
    private static byte[] bytes(String name) {
        byte[] body = new byte[100000];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (name.charAt(i % name.length()) + i);
        }
        return body;
    }

    private DataMp3 track(String path, String filename) {
        // The title equals the file name, and "59.5" seconds is expected to show as "1:00".
        return new DataMp3(filename, filename, "59.5", "http://127.0.0.1:" + server.getAddress().getPort() + path);
    }

    private static File file(String filename) {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC), filename);
    }

    private static void run(Intent intent) {
        // A new service instance per intent works because the download lists are static; startId 1
        // is not used by the service.
        Robolectric.buildService(AudioDownloaderService.class, intent).create().startCommand(0, 1);
    }

    private static void download(DataMp3 track) {
        run(new Intent(RuntimeEnvironment.getApplication(), AudioDownloaderService.class).putExtra(IntentKeys.MP3_DATA, track));
    }

    private static boolean listed(Iterable<DataMp3> tracks, String filename) {
        for (DataMp3 track : tracks) {
            if (track.getFilename().equals(filename)) {
                return true;
            }
        }
        return false;
    }

    private static boolean running(String filename) {
        return listed(AudioDownloaderService.getRunningDownloads(), filename);
    }

    /**
     * Polls every 20 ms and fails with the given message after 20 s.
     */
    private static void waitUntil(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue(what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void downloadsEachTrackUnderItsFileNameAndSongsListsIt() throws Exception {
        download(track("/satu", "satu.mp3"));
        download(track("/dua", "dua.mp3"));
        // Leaving running alone does not prove success, so the byte comparisons below check the
        // content.
        waitUntil("downloads end", () -> !running("satu.mp3") && !running("dua.mp3"));
        assertArrayEquals(bytes("satu"), Files.readAllBytes(file("satu.mp3").toPath()));
        assertArrayEquals(bytes("dua"), Files.readAllBytes(file("dua.mp3").toPath()));
        assertTrue(listed(AudioDownloaderService.getFinishedDownloads(), "dua.mp3"));

        Intent songs = launchIntent(tracks()).putExtra(IntentKeys.SCREEN, "Songs");
        ListView list = launch(songs).findViewById(R.id.list);
        // Finished tracks are kept in completion order, and either download may finish first, so
        // the row is searched for.
        int row = 0;
        while (!((DataMp3) list.getItemAtPosition(row)).getFilename().equals("dua.mp3")) {
            row++;
        }
        assertEquals("dua.mp3", text(list, row, R.id.title));
        assertEquals("Length: 1:00", text(list, row, R.id.length));
    }

    @Test
    public void stopButtonStopsExactlyThatRowsDownload() throws Exception {
        download(track("/slow/tiga", "tiga.mp3"));
        download(track("/slow/empat", "empat.mp3"));
        // Both files hold their first half and both threads wait on the latch; running lists tiga
        // before empat because they were started in that order.
        waitUntil("both started", () -> file("tiga.mp3").length() > 0 && file("empat.mp3").length() > 0);

        Intent downloads = launchIntent(tracks()).putExtra(IntentKeys.SCREEN, "Downloads");
        MainActivity activity = launch(downloads);
        ListView list = activity.findViewById(R.id.list);
        // Row 1 is the second running download, and the stop must hit exactly that one.
        assertEquals("empat.mp3", text(list, 1, R.id.title));
        list.getChildAt(1).findViewById(R.id.btnState).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter drops the row at once, before the service hears of the stop.
        assertEquals(1, list.getAdapter().getCount());
        // Robolectric only records the service intent, so it is delivered to the service here.
        run(shadowOf(activity).getNextStartedService());

        waitUntil("stopped", () -> !running("empat.mp3"));
        // The partial file is gone although empat's thread is still blocked on the server.
        assertFalse(file("empat.mp3").exists());
        assertTrue(running("tiga.mp3"));
        // Releases both held responses; empat's thread reads its rest and drops it, while tiga
        // completes.
        release.countDown();
        waitUntil("completed", () -> listed(AudioDownloaderService.getFinishedDownloads(), "tiga.mp3"));
        assertArrayEquals(bytes("tiga"), Files.readAllBytes(file("tiga.mp3").toPath()));
    }

    @Test
    public void failedDownloadLeavesNoFile() throws Exception {
        // The server answers 500, so getInputStream throws and the download ends as not completed.
        download(track("/error", "rusak.mp3"));
        waitUntil("failed", () -> !running("rusak.mp3"));
        assertFalse(file("rusak.mp3").exists());
        assertFalse(listed(AudioDownloaderService.getFinishedDownloads(), "rusak.mp3"));
    }
}
