package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Does what Android does for an installed app and Robolectric leaves out or to first use: grants
 * the manifest's permissions, creates each provider of the manifest at the start, so its onCreate
 * runs before any activity, and runs each started intent service on its intent.
 */
public final class AppHost {

    /** The manifest asks only for permissions that Android grants at install. */
    public static void grantPermissions() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric grants nothing by itself, so every permission the manifest requests is
        // granted here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    public static void createProviders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            // Acquiring a client creates the provider and runs its onCreate. Closing releases only
            // the client.
            context.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
    }

    public static void runStartedServices() throws Exception {
        Intent intent;
        // This loops until the queue is empty, so a service that starts another is run too. Each
        // one runs on the test thread.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends IntentService> service =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(IntentService.class);
            Robolectric.buildIntentService(service, intent).create().handleIntent().destroy();
        }
        // Runs what the services posted to the main thread, such as broadcasts and toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
