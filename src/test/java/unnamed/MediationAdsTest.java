/*
 * Drives the app under Robolectric against the mediation server that MediationStartTest keeps at
 * HOST, and checks the ad placements built from the config: which controllers each holder gets,
 * how banners rotate and follow the top screen, when interstitials may show, and which events
 * reach the server. Most tests start the app through startApp, then read state through
 * controller() and through the server's recorded events, kept to this session by its GUID. Time
 * passes by idling the main looper, with short real sleeps so network replies can arrive, and
 * after each test resetProcess clears the static state so the next start registers again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.MediationStartTest.HOST;
import static unnamed.MediationStartTest.awaitMain;
import static unnamed.MediationStartTest.controller;
import static unnamed.MediationStartTest.server;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivorio.dev694692.app758418.Youtube166522;
import com.mivorio.dev694692.app758418.Youtube166523;
import com.mivorio.mediation.controllers.AdController;
import com.mivorio.mediation.controllers.AdControllerListener;
import com.mivorio.mediation.controllers.MoPubController;
import com.mopub.mobileads.MoPubActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import host.AppHost;
import standin.MediationServer;

/** Jobs 3 to 7: placements from the config, their rotation and their events. */
@RunWith(RobolectricTestRunner.class)
public class MediationAdsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Assigns MediationStartTest's static server field, so both test classes and every helper
        // they share read the same server.
        MediationStartTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        MediationStartTest.stopServer();
    }

    @After
    public void forgetProcess() throws Exception {
        // Runs after every test, pass or fail; without it Mediation's instance and the cached
        // registration data would carry into the next test's start, and that start would not
        // register.
        MediationStartTest.resetProcess();
    }

    /** Starts the app and opens its launcher screen; returns once the placements are set up. */
    static ActivityController<Youtube166522> startApp() throws Exception {
        AppHost.grantPermissions();
        // Creating the providers runs the mediation init, so permissions are granted first and are
        // in place when it starts.
        AppHost.createProviders();
        ActivityController<Youtube166522> screen = Robolectric.buildActivity(Youtube166522.class).setup();
        MediationController controller = controller();
        // awaitMain polls for up to ten seconds, idling the main looper between checks, so the
        // posted work that sets configLoaded can run.
        awaitMain(() -> controller.configLoaded);
        return screen;
    }

    /** This session's events of the type, as "type aid". */
    static List<String> events(String type) throws Exception {
        // sessionGuid itself waits until the registration data exists, so calling this before the
        // app has registered blocks instead of matching nothing.
        String sid = MediationStartTest.sessionGuid();
        List<String> events = new ArrayList<>();
        for (JSONObject event : server.events()) {
            // Events of other sessions on the same server are skipped; an event without an aid
            // reads as 0 through optInt, so an error with no placement shows as "e 0".
            if (sid.equals(event.optString("sid")) && event.optString("type").equals(type)) {
                events.add(type + " " + event.optInt("aid"));
            }
        }
        return events;
    }

    /** Lets time pass on the main looper, second by second, while the network answers. */
    static void advance(int seconds) throws Exception {
        for (int i = 0; i < seconds; i++) {
            // Stepping one second at a time, instead of idling the whole span at once, lets tasks
            // posted by network replies run at their own scheduled times.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The real 20 ms sleep gives network threads a moment to deliver replies that the next
            // idle can then process.
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first walk of the view tree that collects each TextView whose text is exactly "Ad";
     * any other view adds nothing.
     */
    static List<TextView> placeholders(View view) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView && "Ad".contentEquals(((TextView) view).getText())) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(placeholders(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void launcherScreenShowsRotatesAndReportsThePlacements() throws Exception {
        Activity screen = startApp().get();
        MediationController controller = controller();
        assertEquals(2, controller.holders.size());
        // Holder 0 holds the banner controllers and holder 1 the interstitial ones; the lists
        // compare in holder order, so ordering is checked too.
        assertEquals(List.of("AerServController", "MoPubController"), names(controller.holders.get(0)));
        assertEquals(List.of("AerServInterstitialController", "MoPubInterstitialController"), names(controller.holders.get(1)));
        awaitMain(() -> placeholders(screen.getWindow().getDecorView()).size() == 1);
        // The container must be a direct child of the activity's content frame, not nested deeper.
        assertSame(screen.findViewById(android.R.id.content), controller.bannerContainer.getParent());

        // Both banners in turn; the interstitial is refused at 5 s, as the screen resumed just now.
        advance(31);
        // InterstitialChecker counts the time since the last resume on the wall clock, which
        // Robolectric's looper does not move: at 35 s the interstitial shows.
        Thread.sleep(10000);
        advance(5);
        // Requires request and impression events for both banners (101, 102) and requests for both
        // interstitials (201, 202), but only one interstitial impression, whichever holder picks.
        awaitMain(() -> events("r").containsAll(List.of("r 101", "r 102", "r 201", "r 202"))
                && events("i").containsAll(List.of("i 101", "i 102"))
                && (events("i").contains("i 201") || events("i").contains("i 202")));
    }

    static List<String> names(AdHolder holder) {
        List<String> names = new ArrayList<>();
        // Simple class names in the holder's own order.
        for (AdController adController : holder.controllers) {
            names.add(adController.getClass().getSimpleName());
        }
        return names;
    }

    @Test
    public void bannerContainerMovesToTheNewTopScreenAndAnAdActivityPausesTheRotation() throws Exception {
        startApp();
        MediationController controller = controller();
        Activity next = Robolectric.buildActivity(Youtube166523.class).setup().get();
        // Opening a second activity on top must move the single banner container into its content
        // frame; a view has only one parent, so it leaves the first screen.
        awaitMain(() -> controller.bannerContainer.getParent() == next.findViewById(android.R.id.content));

        advance(2);
        // Counts every event the server holds, of all sessions, as the baseline.
        int requests = server.events().size();
        Robolectric.buildActivity(MoPubActivity.class).setup();
        advance(70);
        // With MoPubActivity in front, 70 simulated seconds of rotation must send no event at all.
        assertEquals(requests, server.events().size());
        // The ad activity does not take the container; it stays under the screen that was on top
        // before it.
        assertSame(next.findViewById(android.R.id.content), controller.bannerContainer.getParent());
    }

    @Test
    public void tapOnTheBannerIsReportedAsAClick() throws Exception {
        Activity screen = startApp().get();
        awaitMain(() -> placeholders(screen.getWindow().getDecorView()).size() == 1);
        placeholders(screen.getWindow().getDecorView()).get(0).performClick();
        awaitMain(() -> events("c").size() == 1);
        // substring(2) drops the "c " prefix, e.g. "c 101" gives "101", so the click can be
        // matched to an impression of the same placement.
        String clicked = events("c").iterator().next().substring(2);
        assertTrue(events("i").contains("i " + clicked));
    }

    @Test
    public void bannersHideWhileTheAppIsAwayAndPlayAgainOnItsReturn() throws Exception {
        ActivityController<Youtube166522> screen = startApp();
        View decor = screen.get().getWindow().getDecorView();
        advance(31);
        // After 31 s both banners have been built, so two placeholders are in the tree.
        awaitMain(() -> placeholders(decor).size() == 2);
        // Impressions of aid 101 before the pause are the baseline the resume must exceed.
        int aerServImpressions = Collections.frequency(events("i"), "i 101");

        screen.pause();
        // Idling runs what the pause posted before visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        for (TextView ad : placeholders(decor)) {
            assertFalse(ad.isShown());
        }
        screen.resume();
        // Resuming must play the banner again, which reports a fresh impression for aid 101.
        awaitMain(() -> Collections.frequency(events("i"), "i 101") > aerServImpressions);
        for (TextView ad : placeholders(decor)) {
            assertTrue(ad.isShown());
        }
    }

    @Test
    public void configEntryOfAnUnknownClassIsReportedAsAnError() throws Exception {
        File config = File.createTempFile("mediation", ".json");
        // One app entry whose className matches no controller; this server replaces the default
        // one for this test only.
        Files.write(config.toPath(), ("{\"app-758418\":[{\"aid\":301,\"refresh\":30,\"className\":\"NoSuchController\","
                + "\"weight\":1,\"payload\":{}}]}").getBytes());
        // The old server is stopped before a new one is made on the same HOST.
        server.stop();
        MediationStartTest.server = new MediationServer(HOST, config);
        try {
            AppHost.grantPermissions();
            AppHost.createProviders();
            Robolectric.buildActivity(Youtube166522.class).setup();
            // The error event carries no aid, so events lists it as "e 0".
            awaitMain(() -> events("e").contains("e 0"));
            String sid = MediationStartTest.sessionGuid();
            boolean named = false;
            for (JSONObject event : server.events()) {
                // Any event of this session whose error text names the class counts; |= keeps true
                // once it is found.
                named |= sid.equals(event.optString("sid")) && event.optString("error").contains("NoSuchController");
            }
            assertTrue(named);
            // An entry that fails must leave the config unloaded.
            assertFalse(controller().configLoaded);
        } finally {
            // The finally restores the default server, so later tests find it even after a failed
            // assertion.
            server.stop();
            startServer();
        }
    }

    @Test
    public void secondMoPubControllerDoesNotInitialiseTheSdkAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // No startApp here: the controllers are configured by hand, and resetProcess has cleared
        // MoPubInitChecker's flag, so the first one finds the SDK uninitialised.
        Activity screen = Robolectric.buildActivity(Youtube166522.class).setup().get();
        JSONObject payload = new JSONObject().put("ad_unit_id", "unit");
        FrameLayout container = new FrameLayout(app);
        AdControllerListener listener = new AdControllerListener() {
            public void onAdRequested(AdController controller) { }
            public void onAdLoaded(AdController controller) { }
            public void onAdShown(AdController controller) { }
            public void onAdFailed(AdController controller, String error) { }
            public void onAdClicked(AdController controller) { }
            public void onAdDismissed(AdController controller) { }
        };

        MoPubController first = new MoPubController();
        // MoPub.initializeSdk posts its finish callback to the main looper, so until the looper
        // idles the first controller has no view.
        first.configure(app, screen, payload, listener, 1, 1, 30000, container);
        // The first one waits for the SDK's init to finish on the main thread...
        assertNull(first.getView());
        MoPubController second = new MoPubController();
        second.configure(app, screen, payload, listener, 2, 1, 30000, container);
        // ...the second finds it initialised and builds its banner at once.
        assertNotNull(second.getView());
        // Running the posted init callback lets the first controller build its banner too.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(first.getView());
    }

    /** A controller that counts its shows. */
    static final class Counted implements AdController {
        /**
         * Returned by getRate as this controller's weight in the holder.
         */
        final float rate;
        int shown;

        Counted(float rate) {
            this.rate = rate;
        }

        public float getRate() { return rate; }
        public int getAdType() { return 0; }
        public void setPaused(boolean paused) { }
        public View getView() { return null; }
        public long getLoadTimeout() { return 0; }
        public void configure(Context context, Activity activity, JSONObject params, AdControllerListener listener,
                              int id, float rate, long loadTimeout, ViewGroup layout) { }
        public int getId() { return 0; }
        public void show() { shown++; }
    }

    @Test
    public void holderShowsEachControllerOnceARoundAndPrefersTheHeavierFirst() {
        // Each round takes two picks with markUsed between them, so both controllers must come up
        // once per round before either repeats.
        AdHolder holder = new AdHolder("banner", 0);
        Counted light = new Counted(1);
        Counted heavy = new Counted(9);
        holder.add(light);
        holder.add(heavy);
        int heavyFirst = 0;
        for (int round = 0; round < 1000; round++) {
            AdController first = holder.next();
            holder.markUsed(first);
            AdController second = holder.next();
            holder.markUsed(second);
            assertTrue(first != second);
            heavyFirst += first == heavy ? 1 : 0;
        }
        // With weights 9 and 1, a weighted first pick favours heavy about 9 times in 10, about 900
        // of 1000 rounds; the bounds 800 and 980 leave room for chance.
        assertTrue("heavy first " + heavyFirst, heavyFirst > 800 && heavyFirst < 980);
    }

    @Test
    public void interstitialCheckerRefusesSoonAfterAResumeUnlessTheExpirationIsFar() throws Exception {
        MediationStartTest.setStatic(InterstitialChecker.class, "instance", null);
        // With the singleton cleared, canShow allows a show when init was never called.
        assertTrue(InterstitialChecker.canShow());

        Context app = RuntimeEnvironment.getApplication();
        InterstitialChecker.init(app);
        // Right after init, and again right after an activity resumes, canShow refuses.
        assertFalse(InterstitialChecker.canShow());
        Robolectric.buildActivity(Youtube166522.class).setup();
        assertFalse(InterstitialChecker.canShow());

        InterstitialChecker.init(app);
        app.getSharedPreferences(app.getPackageName() + ".interstitial", Context.MODE_PRIVATE).edit()
                .putLong("interstitialAdExpiration", System.currentTimeMillis() + 60000).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // A stored expiration 60 s ahead lets canShow pass despite the recent resume; the idle
        // runs what the preference change posted.
        assertTrue(InterstitialChecker.canShow());
        app.getSharedPreferences(app.getPackageName() + ".interstitial", Context.MODE_PRIVATE).edit()
                .putLong("interstitialAdExpiration", System.currentTimeMillis() + 5000).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // An expiration only 5 s ahead is too near, so the refusal after the resume holds again.
        assertFalse(InterstitialChecker.canShow());

        // A new process reads the stored expiration at once.
        app.getSharedPreferences(app.getPackageName() + ".interstitial", Context.MODE_PRIVATE).edit()
                .putLong("interstitialAdExpiration", System.currentTimeMillis() + 60000).commit();
        InterstitialChecker.init(app);
        // The value is already stored when init runs, so it must count without any looper idle.
        assertTrue(InterstitialChecker.canShow());
    }
}
