package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivorio.dev694692.app758418.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.MediationServer;
import standin.YouTubeApiServer;

/**
 * Starts the app under Robolectric as its host, with the stand-in servers on loopback: creates
 * the application and its providers, opens the launcher screen (or the screen named by the
 * property "screen"), runs the sync it starts, prints the rows the list shows and saves a
 * screenshot. Run by the Maven profile "start", never by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String host = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData
                .getString("mivorio.mediation.host");
        MediationServer mediation = new MediationServer(host, new File(MediationServer.DEFAULT_CONFIG));
        YouTubeApiServer youTube = new YouTubeApiServer(new File(YouTubeApiServer.DEFAULT_DATA));
        System.setProperty("youtube.api.root", youTube.root());
        try {
            AppHost.grantPermissions();
            // Permissions are granted first and providers are created before the activity, as at
            // an installed app's start.
            AppHost.createProviders();

            String screen = System.getProperty("screen", "");
            // Empty means the launcher intent; otherwise the value is a class name relative to the
            // package, e.g. screen=Youtube166524 opens that activity of this package.
            Intent intent = screen.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    : new Intent().setClassName(app, app.getPackageName() + "." + screen);
            // The concrete class lets buildActivity create the named activity with that intent.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("Screen: " + type.getSimpleName() + " \"" + activity.getTitle() + "\"");
            AppHost.runStartedServices();

            RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
            // Thumbnails arrive from the network off the main thread, and the first banner after
            // the app has registered with the mediation server.
            for (int wait = 0; wait < 250 && !(thumbnailsShown(list) && mediation.events().size() >= 2); wait++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("Rows: " + list.getAdapter().getItemCount());
            // Only rows attached as children print, while the count above is the adapter's total.
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                System.out.println("  " + text(row, R.id.title) + " | " + text(row, R.id.date) + " | " + text(row, R.id.description)
                        + " | thumbnail " + (((ImageView) row.findViewById(R.id.thumbnail)).getDrawable() != null ? "shown" : "missing"));
            }

            System.out.println("Mediation events: " + mediation.events());

            View root = activity.getWindow().getDecorView();
            // Sized to the laid-out decor view; native graphics mode makes draw produce real
            // pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(System.getProperty("screenshot", "target/screen-" + type.getSimpleName() + ".png")).getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file);
        } finally {
            youTube.stop();
            mediation.stop();
        }
    }

    private static boolean thumbnailsShown(ViewGroup list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // An empty list counts as shown, since no child fails the check.
            if (((ImageView) list.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    private static String text(View row, int id) {
        // String.valueOf prints "null" for text that is null.
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }
}
