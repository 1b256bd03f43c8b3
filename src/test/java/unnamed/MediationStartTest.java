/*
 * Checks that starting the app registers once with the mediation server at HOST, keeps the
 * returned config, reuses one session GUID across starts and retries registration 60 s after a
 * refusal or a network error. It also holds the helpers MediationAdsTest imports: the shared
 * static server, resetProcess, awaitMain, session and ping lookups, and reflective access to
 * static fields and Mediation's controller. Tests wait by polling with awaitMain, which idles the
 * main looper between real 20 ms sleeps so replies from background threads can be posted and run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.mivorio.mediation.Mediation;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import host.AppHost;
import standin.MediationServer;

/**
 * The app's start creates MediationInitProvider from the manifest, which registers with the
 * mediation stand-in named by the manifest's host setting.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationStartTest {
    /**
     * Every server here is made on this address, so a running one is stopped before it is
     * replaced.
     */
    static final String HOST = "http://localhost:8099";
    static MediationServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MediationServer(HOST, new File(MediationServer.DEFAULT_CONFIG));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void forgetProcess() throws Exception {
        resetProcess();
    }

    /** Forgets the process-wide state, as a new process would, so the next start registers anew. */
    static void resetProcess() throws Exception {
        // Clears the caches the app fills once per process; with Mediation's instance left set, a
        // later init reuses the old controller and sends no ping.
        setStatic(Mediation.class, "instance", null);
        RegisterData.cachedData = null;
        AdvertisingIdHolder.advertisingId = null;
        // MoPubInitChecker is reached by name through reflection; resetting its flag makes the
        // next MoPub controller wait for init again.
        setStatic(Class.forName("com.mivorio.mediation.controllers.MoPubInitChecker"), "initialized", false);
    }

    @Test
    public void startRegistersOnceAndKeepsTheConfig() throws Exception {
        AppHost.createProviders();
        JSONObject ping = awaitPing(1);
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("app-758418", ping.getString("app_uuid"));
        assertEquals(context.getPackageName(), ping.getString("pn"));
        // The ping must carry the app id, the package name and the GUID that Utils stores.
        assertEquals(Utils.getSessionGuid(context), ping.getString("session_uuid"));

        MediationController controller = controller();
        awaitMain(() -> controller.pendingConfig != null);
        assertEquals(4, controller.pendingConfig.getJSONArray("config").length());

        int pings = server.pings().size();
        Mediation.init(context, "another-app");
        // The 500 ms sleep and idle give a wrongly sent ping time to reach the server before
        // counting.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pings, server.pings().size());
        // The second init with another app id must keep the same controller.
        assertTrue(controller == controller());
    }

    @Test
    public void sessionGuidPersistsAcrossStarts() throws Exception {
        AppHost.createProviders();
        String first = awaitPing(1).getString("session_uuid");
        // Clears the static caches but not the stored GUID, so the next registration, this
        // session's second ping, carries the same id.
        forgetProcess();
        Mediation.init(RuntimeEnvironment.getApplication(), "app-758418");
        assertEquals(first, awaitPing(2).getString("session_uuid"));
    }

    @Test
    public void refusedRegistrationRetriesAfterSixtySeconds() throws Exception {
        // A server whose config knows no app answers success:false.
        File noApps = File.createTempFile("mediation", ".json");
        // An empty object lists no apps.
        Files.write(noApps.toPath(), "{}".getBytes());
        server.stop();
        server = new MediationServer(HOST, noApps);
        try {
            AppHost.createProviders();
            String guid = awaitPing(1).getString("session_uuid");
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
            Thread.sleep(300);
            // After 59 s there is still one ping, as the retry is due at 60 s; the real sleeps let
            // an early request arrive before counting.
            assertEquals(1, pings(guid).size());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            awaitPing(2);
            // A refused registration leaves no pending config.
            assertTrue(controller().pendingConfig == null);
        } finally {
            server.stop();
            startServer();
        }
    }

    @Test
    public void networkErrorRetriesAfterSixtySeconds() throws Exception {
        server.stop();
        try {
            AppHost.createProviders();
            // One real second for the first request to fail against the stopped server.
            Thread.sleep(1000);
        } finally {
            startServer();
        }
        // The server is back before the looper reaches 60 s, so the retry finds it up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("app-758418", awaitPing(1).getString("app_uuid"));
        MediationController controller = controller();
        awaitMain(() -> controller.pendingConfig != null);
    }

    @Test
    public void firstRequestOfANewNetworkClientIsSent() throws Exception {
        setStatic(NetworkClient.class, "instance", null);
        NetworkClient.getInstance().request(HOST + "/v1/event/", new JSONObject().put("sid", "first-request"), null);
        // The request must reach the server even though it is the new client's first.
        awaitMain(() -> server.events().toString().contains("first-request"));
    }

    /** Waits for the n-th ping of this test's session, idling the main looper meanwhile. */
    static JSONObject awaitPing(int n) throws Exception {
        String guid = sessionGuid();
        awaitMain(() -> pings(guid).size() >= n);
        // n counts from 1, among this session's pings only.
        return pings(guid).get(n - 1);
    }

    /**
     * The session GUID of this start, once the app has built its registration data. Reading it
     * through Utils before then would race the app in creating the GUID file.
     */
    static String sessionGuid() throws Exception {
        awaitMain(() -> RegisterData.cachedData != null);
        return RegisterData.cachedData.sessionUuid;
    }

    static List<JSONObject> pings(String guid) {
        List<JSONObject> pings = server.pings();
        // Keeps pings whose session_uuid equals guid; a ping without one reads as "" and is
        // dropped.
        pings.removeIf(ping -> !guid.equals(ping.optString("session_uuid")));
        return pings;
    }

    static void awaitMain(Check check) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!check.ok()) {
            // Fails after ten real seconds; the check runs before any sleep, so a condition
            // already true returns at once.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    interface Check {
        boolean ok() throws Exception;
    }

    static MediationController controller() throws Exception {
        Object mediation = getStatic(Mediation.class, "instance");
        // Fails the test when Mediation's init has not run.
        assertNotNull(mediation);
        Field sdk = Mediation.class.getDeclaredField("sdk");
        sdk.setAccessible(true);
        return (MediationController) sdk.get(mediation);
    }

    static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // A static field is read with a null target; setAccessible opens private fields too.
        return field.get(null);
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
