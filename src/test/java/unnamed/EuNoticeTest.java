/*
 * Tests how the launcher screen handles the privacy notice by network country. launch sets that
 * country on the telephony shadow, builds the activity and idles the main looper. The tests then
 * read the dialog, the default shared preferences and AdManager's static flags. Those flags are
 * statics, not per-application state, so after each test forgetProcess sets the load back to
 * delayed and both country flags back to false.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.mivorio.dev694692.app758418.R;
import com.mivorio.dev694692.app758418.Youtube166522;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Job 12: the country decides on the privacy notice, which holds back the app's own ad load. */
@RunWith(RobolectricTestRunner.class)
public class EuNoticeTest {

    @After
    public void forgetProcess() throws Exception {
        MediationStartTest.setStatic(AdManager.class, "adLoadDelayed", true);
        MediationStartTest.setStatic(AdManager.class, "euCountry", false);
        MediationStartTest.setStatic(AdManager.class, "outsideEu", false);
    }

    static Activity launch(String country) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso(country);
        Activity activity = Robolectric.buildActivity(Youtube166522.class).setup().get();
        // Idling runs the work the activity posted, such as the country check and the notice.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static boolean pref(String key) {
        // A key that was never written reads as false.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean(key, false);
    }

    @Test
    public void euUserAcknowledgesTheNoticeOnceAndThatReleasesTheAdLoad() {
        Activity activity = launch("fr");
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(activity.getString(R.string.pp_title),
                ((TextView) notice.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(AdManager.isAdLoadDelayed());

        // Acknowledging stores launch_notice_shown and lifts the ad-load delay; idling lets the
        // posted work finish before the checks.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pref("launch_notice_shown"));
        assertFalse(AdManager.isAdLoadDelayed());

        launch("fr");
        // Still one dialog over the whole test, because the stored preference keeps the second
        // launch from showing the notice.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void userOutsideTheEuSeesNoNoticeAndTheLoadIsReleased() {
        launch("us");
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        assertFalse(pref("eu_country"));
        assertFalse(AdManager.isAdLoadDelayed());
    }

    @Test
    public void countryCodesCountAsEuOnlyWhenTwoLettersOfTheList() {
        Activity activity = launch("us");
        // Two-letter codes on the list count as EU in upper or lower case; each call rewrites
        // eu_country, so every code is checked on its own.
        for (String code : Arrays.asList("de", "UK", "EU")) {
            new EuCountryCallback((Youtube166522) activity).onResult(code);
            assertTrue(code, pref("eu_country"));
        }
        // Null, a three-letter code and a two-letter code off the list do not count.
        for (String code : Arrays.asList(null, "DEU", "US")) {
            new EuCountryCallback((Youtube166522) activity).onResult(code);
            assertFalse(code, pref("eu_country"));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // lays the text out for real, so a tap finds the link
    public void linkOfTheNoticeOpensThePolicy() {
        Activity activity = launch("de");
        Dialog notice = ShadowDialog.getLatestDialog();
        TextView message = (TextView) notice.findViewById(android.R.id.message);
        Spannable text = (Spannable) message.getText();
        // Two characters into the first clickable span, so the tap lands inside the link.
        int offset = text.getSpanStart(text.getSpans(0, text.length(), ClickableSpan.class)[0]) + 2;
        Layout layout = message.getLayout();
        int line = layout.getLineForOffset(offset);
        float x = layout.getPrimaryHorizontal(offset) + message.getTotalPaddingLeft();
        // The vertical middle of that line; both coordinates are shifted by the text view's
        // padding into view space.
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + message.getTotalPaddingTop();
        long now = SystemClock.uptimeMillis();
        // A single up event is enough, since the movement method clicks the link under it.
        message.getMovementMethod().onTouchEvent(message, text, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));

        assertEquals(Uri.parse(activity.getString(R.string.pp_url)), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void appInterstitialHelpersRefuseEveryShow() {
        Activity activity = launch("us");
        // Even outside the EU, with the load released, both helpers and the delayed-ad loader
        // refuse.
        assertFalse(new InterstitialAdHelper().mayShow(activity));
        assertFalse(new DisabledInterstitialHelper().canShowAd(activity, null, null));
        assertFalse(AdManager.loadDelayedAds(activity));
    }
}
