package com.mivorio.dev694692.app758418;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import host.AppHost;
import standin.YouTubeApiServer;

/** Jobs 9 to 11: the video screens list their feed, open or share a video, refresh and go Up. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    /**
     * Shares YouTubeServiceTest's server and its static field, which the changed-feed test reads
     * to restore the property.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        YouTubeServiceTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        YouTubeServiceTest.stopServer();
    }

    @Before
    public void install() throws Exception {
        AppHost.grantPermissions();
    }

    /** Opens the screen as Android does, runs the sync it starts, and lays out its rows. */
    static <T extends YouTubeActivityBase> T open(Class<T> screen) throws Exception {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Drains every service the screen started and idles the main looper, so the list holds the
        // synced rows before any assertion.
        AppHost.runStartedServices();
        return activity;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows on
     * screen, here 0 and 1, work.
     */
    static TextView title(YouTubeActivityBase activity, int row) {
        return (TextView) activity.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.title);
    }

    /**
     * Each call removes the intent it returns and gives null once none is left.
     */
    static Intent nextStartedService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void emptyScreenSyncsAndListsTheFeedWithThumbnails() throws Exception {
        Youtube166522 activity = open(Youtube166522.class);

        assertEquals(6, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("Choosing a home security camera", title(activity, 0).getText().toString());
        ImageView thumbnail = (ImageView) activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.thumbnail);
        // The bitmap is decoded on a pool thread and reaches the view through a post to the main
        // looper, which runs only when idled; each round sleeps 20 ms and idles, for at most 200
        // rounds, 4 seconds.
        for (int i = 0; i < 200 && thumbnail.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(thumbnail.getDrawable());
    }

    @Test
    public void tapOpensTheYouTubeAppOrElseTheWebPage() throws Exception {
        Youtube166522 activity = open(Youtube166522.class);
        View row = activity.recyclerView.findViewHolderForAdapterPosition(0).itemView;

        // No app resolves the vnd.youtube URI yet, so the click falls back to the web watch page.
        row.performClick();
        assertEquals(Uri.parse("http://www.youtube.com/watch?v=hm000000001"), shadowOf(activity).getNextStartedActivity().getData());

        // Registering a resolver for the vnd.youtube intent makes the package manager report the
        // app, so the same click now targets it.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.google.android.youtube";
        app.activityInfo.name = "WatchActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:hm000000001")), app);
        row.performClick();
        assertEquals(Uri.parse("vnd.youtube:hm000000001"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void longPressSharesTheWatchUrl() throws Exception {
        Youtube166522 activity = open(Youtube166522.class);
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performLongClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent rides inside the chooser under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.youtube.com/watch?v=hm000000002"));
    }

    @Test
    public void pullAtTheBottomLoadsTheNextPageAndPullAtTheTopRefreshes() throws Exception {
        Youtube166524 activity = open(Youtube166524.class);
        // Dragging upward from 400 to 100 on the bottom layout is a pull at the list's end; the
        // default false makes an absent extra fail.
        drag(activity.findViewById(R.id.refresh_layout_bottom), 400, 100);
        assertTrue(nextStartedService().getBooleanExtra("NEXT_PAGE", false));
        SwipeRefreshLayout top = (SwipeRefreshLayout) activity.findViewById(R.id.refresh_layout);
        drag(top, 100, 700);
        // The pull is taken; SwipeRefreshLayout then calls its listener when its spinner's view
        // animation ends, an end that Robolectric's animation runner never reports to the view.
        assertTrue(top.isRefreshing());
        // mListener is private, so reflection reads it in order to call onRefresh directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(top)).onRefresh();
        Intent refresh = nextStartedService();
        // Defaults opposite to the expected values make an absent extra fail the check.
        assertFalse(refresh.getBooleanExtra("NEXT_PAGE", true));
        assertTrue(refresh.getBooleanExtra("REMOVE_ITEMS_NOT_IN_FEED", false));
    }

    /**
     * Sends one down, ten moves at equal steps and one up, 10 ms apart and all at x 100; from 400
     * to 100 the moves land at 370, 340 and so on down to 100, and the up comes at 120 ms.
     */
    static void drag(View view, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, 100,
                    fromY + (toY - fromY) * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void upGoesToTheParentAndIsAbsentOnTheLauncher() throws Exception {
        Youtube166522 launcher = open(Youtube166522.class);
        assertEquals(0, launcher.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        Youtube166527 child = open(Youtube166527.class);
        assertTrue((child.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        child.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // Up starts the parent by class name and finishes the child.
        assertEquals(Youtube166522.class.getName(), shadowOf(child).getNextStartedActivity().getComponent().getClassName());
        assertTrue(child.isFinishing());
    }

    @Test
    public void changedFeedUpdatesRowsInPlaceByDiff() throws Exception {
        // A temporary copy keeps the edit away from the default data that the shared server
        // serves.
        File feed = File.createTempFile("youtube", ".json");
        Files.copy(new File(YouTubeApiServer.DEFAULT_DATA).toPath(), feed.toPath(), StandardCopyOption.REPLACE_EXISTING);
        YouTubeApiServer feedServer = new YouTubeApiServer(feed);
        System.setProperty("youtube.api.root", feedServer.root());
        // changes[0] counts full-list resets and changes[1] counts rows reported changed; the
        // payload variant receives every range change, with or without a payload, and the observer
        // is added after the first load, so only the refresh counts.
        final int[] changes = new int[2];
        try {
            Youtube166528 activity = open(Youtube166528.class);
            activity.recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    changes[0]++;
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    changes[1] += itemCount;
                }
            });
            Files.write(feed.toPath(), new String(Files.readAllBytes(feed.toPath()))
                    .replace("Smart lock installation guide", "Smart lock installation, updated").getBytes());

            activity.refreshFeed();
            AppHost.runStartedServices();

            assertEquals("Smart lock installation, updated", title(activity, 1).getText().toString());
        } finally {
            feedServer.stop();
            // Puts the root back for later tests even if the refresh failed.
            System.setProperty("youtube.api.root", YouTubeServiceTest.server.root());
        }
        // No reset and exactly one changed row, so the refresh updated only the edited title's row
        // in place.
        assertEquals(0, changes[0]);
        assertEquals(1, changes[1]);
    }
}
