package com.mivorio.dev694692.app758418;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import host.AppHost;
import standin.YouTubeApiServer;
import unnamed.YouTubeFeedContract;
import unnamed.YouTubeSync;

/** Job 8: the app's YouTubeService syncs a feed URL into the feed provider. */
@RunWith(RobolectricTestRunner.class)
public class YouTubeServiceTest {
    static final String API = "https://www.googleapis.com/youtube/v3/";
    static final String KEY = "&key=standin-api-key";
    /**
     * Static so that VideoScreensTest can restore the property to it.
     */
    static YouTubeApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new YouTubeApiServer(new File(YouTubeApiServer.DEFAULT_DATA));
        System.setProperty("youtube.api.root", server.root());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void install() throws Exception {
        AppHost.grantPermissions();
    }

    static void sync(long channelId, String url, boolean nextPage, boolean prune) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.startService(new Intent(app, YouTubeService.class).putExtra("CHANNEL_ID", channelId)
                .putExtra("URL", url).putExtra("NEXT_PAGE", nextPage).putExtra("REMOVE_ITEMS_NOT_IN_FEED", prune));
        // Runs the started service synchronously and idles the main looper, so its toasts and
        // broadcasts are delivered by the time sync returns.
        AppHost.runStartedServices();
    }

    /** The channel's rows, title by _id. */
    static Map<Long, String> rows(long channelId) {
        // A TreeMap keeps the titles in ascending _id order, which the exact list check in the
        // search test relies on.
        Map<Long, String> rows = new TreeMap<>();
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                YouTubeFeedContract.EntryContract.ENTRIES_URI, new String[] {"_id", "title"},
                "channel_id = ?", new String[] {String.valueOf(channelId)}, null)) {
            while (cursor.moveToNext()) {
                rows.put(cursor.getLong(0), cursor.getString(1));
            }
        }
        return rows;
    }

    @Test
    public void searchUrlSyncsRowsAndBroadcastsStartAndEnd() throws Exception {
        List<String> broadcasts = new ArrayList<>();
        IntentFilter filter = new IntentFilter("com.mivorio.dev694692.app758418.intent.action.FEED_STARTING");
        filter.addAction("com.mivorio.dev694692.app758418.intent.action.FEED_PROCESSED");
        // Every category of an intent must appear in the filter, so adding DEFAULT lets broadcasts
        // that carry it match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Keeps what follows the last dot, e.g. "...intent.action.FEED_PROCESSED" gives
                // "FEED_PROCESSED", then adds the URL extra.
                broadcasts.add(intent.getAction().replaceAll(".*\\.", "") + " " + intent.getStringExtra("URL"));
            }
        }, filter);

        String url = API + "search?part=snippet&q=security+camera" + KEY;
        sync(7, url, false, false);

        // Exactly one start and one end, in that order, both for the same URL.
        assertEquals(List.of("FEED_STARTING " + url, "FEED_PROCESSED " + url), broadcasts);
        assertEquals(List.of("Choosing a home security camera", "Home security camera placement",
                "Security camera privacy rules"), new ArrayList<>(rows(7).values()));
    }

    @Test
    public void channelUrlSyncsItsUploadsPlaylist() throws Exception {
        sync(8, API + "channels?part=contentDetails&forUsername=CyberSafeDaily" + KEY, false, false);
        assertEquals(6, rows(8).size());
        assertTrue(rows(8).containsValue("Spotting a phishing email"));
    }

    @Test
    public void failuresToastTheStatusCode() throws Exception {
        // Four failing requests each expect their own code at the end of the toast: a wrong key,
        // the videos endpoint, a search with no query and an unknown playlist; the first assertion
        // also shows the toast text when it fails.
        sync(9, API + "search?part=snippet&q=security&key=wrong-key", false, false);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("(53)"));
        sync(9, API + "videos?part=snippet&id=hm000000001" + KEY, false, false);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("(51)"));
        sync(9, API + "search?part=snippet" + KEY, false, false);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("(52)"));
        sync(9, API + "playlistItems?part=snippet&playlistId=UUnone" + KEY, false, false);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("(54)"));
        // None of the failures stores a row.
        assertEquals(0, rows(9).size());
    }

    @Test
    public void plainTextErrorAnswerToastsTheGeneralCode() throws Exception {
        // An answer from outside the API, such as a proxy's error page, carries no error details.
        System.setProperty("youtube.api.root", server.root() + "elsewhere/");
        try {
            sync(13, API + "search?part=snippet&q=security" + KEY, false, false);
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("(99)"));
        } finally {
            System.setProperty("youtube.api.root", server.root());
        }
    }

    @Test
    public void offlineDeviceToastsAndKeepsTheStoredRows() throws Exception {
        String url = API + "search?part=snippet&q=security+camera" + KEY;
        // The first sync, online, stores the three search results; with no active network the
        // second shows the no-network toast and leaves the rows, though pruning is asked for.
        sync(10, url, false, true);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        sync(10, url, false, true);
        assertEquals(app.getString(R.string.youtube_no_network), ShadowToast.getTextOfLatestToast());
        assertEquals(3, rows(10).size());
    }

    @Test
    public void fullRefreshUpdatesInPlaceAndPrunesRowsNotInTheFeed() throws Exception {
        String url = API + "playlistItems?part=snippet&playlistId=UUsafetylab000000000000003" + KEY;
        sync(11, url, false, true);
        Map<Long, String> first = rows(11);
        ContentValues stale = new ContentValues();
        // A row for the same channel whose video_id the feed lacks, which the full refresh has to
        // remove.
        stale.put("channel_id", 11);
        stale.put("video_id", "gone0000001");
        stale.put("title", "Removed video");
        RuntimeEnvironment.getApplication().getContentResolver().insert(YouTubeFeedContract.EntryContract.ENTRIES_URI, stale);
        Thread.sleep(5);

        sync(11, url, false, true);

        assertEquals(6, first.size());
        // Same ids with the same titles: the feed rows kept their _id, updated in place, and the
        // stale row is gone.
        assertEquals(first, rows(11));
    }

    @Test
    public void nextPageResumesFromTheStoredTokenAndGrowsTheItemLimit() throws Exception {
        // A channel of 60 videos: a first sync stops at the 50-item limit.
        StringBuilder videos = new StringBuilder();
        // Builds sixty entries, ids pg1 to pg60, joined by commas with none before the first.
        for (int i = 1; i <= 60; i++) {
            videos.append(i > 1 ? "," : "").append("{\"id\":\"pg").append(i).append("\",\"title\":\"Video ").append(i)
                    .append("\",\"description\":\"\",\"publishedAt\":\"2026-01-01T00:00:00Z\"}");
        }
        File data = File.createTempFile("youtube", ".json");
        // One accepted key and one channel whose uploads playlist is the one the URL asks for.
        Files.write(data.toPath(), ("{\"keys\":[\"standin-api-key\"],\"channels\":[{\"id\":\"UCpaged\",\"username\":\"Paged\","
                + "\"uploads\":\"UUpaged\",\"videos\":[" + videos + "]}]}").getBytes());
        YouTubeApiServer paged = new YouTubeApiServer(data);
        System.setProperty("youtube.api.root", paged.root());
        try {
            String url = API + "playlistItems?part=snippet&playlistId=UUpaged" + KEY;
            sync(12, url, false, false);
            assertEquals(50, rows(12).size());
            // The next-page sync adds the remaining ten, and the item limit stored for channel 12
            // grows to 60.
            sync(12, url, true, false);
            assertEquals(60, rows(12).size());
            assertEquals(60, YouTubeSync.loadMaxItems(RuntimeEnvironment.getApplication(), 12));
        } finally {
            paged.stop();
            System.setProperty("youtube.api.root", server.root());
        }
    }
}
