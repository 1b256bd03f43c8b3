/*
 * Decides what happens after the EU check at launch. For an EU user who has not yet accepted the
 * notice, it shows a non-cancelable dialog built from an HTML string with a clickable link.
 * Tapping OK records "launch_notice_shown" and starts the delayed ad load. In every other case the
 * delayed ad load starts at once, but only when AdManager reports that loading was delayed. The
 * "eu_country" flag read here is the one that EuCountryCallback stores.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.widget.TextView;

import com.mivorio.dev694692.app758418.MivorioActivity;
import com.mivorio.dev694692.app758418.R;

public final class LaunchNoticeHelper {

    public static void showLaunchNotice(final MivorioActivity activity) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);

        // Defaults to false, so a user whose country was never stored is treated as non-EU and
        // sees no notice.
        final boolean isEuCountry = sp.getBoolean("eu_country", false);

        // The flag is set only from the OK button and the dialog cannot be cancelled, so the
        // notice keeps reappearing on later calls until the user taps OK.
        if (!isLaunchNoticeShown(activity)) {
            if (isEuCountry) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle(R.string.pp_title)
                        .setMessage(Html.fromHtml(activity.getString(R.string.pp_ideal)))
                        .setCancelable(false);
                builder.setIcon(R.drawable.ic_new_ad_light);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("launch_notice_shown", true).apply();
                        // Unlike the other branches, this calls onDelayedAdLoad without checking
                        // AdManager.isAdLoadDelayed.
                        activity.onDelayedAdLoad();
                        dialog.dismiss();
                    }
                });

                AlertDialog dialog = builder.show();
                if (dialog != null) {
                    // The message view is looked up after show because the dialog's views only
                    // exist once it has been shown.
                    TextView tv = dialog.findViewById(android.R.id.message);
                    if (tv != null) {
                        final String url = activity.getString(R.string.pp_url);
                        tv.setMovementMethod(LinkMovementHelper.createMovementMethod(url));
                    }
                }
            } else {
                if (AdManager.isAdLoadDelayed()) {
                    activity.onDelayedAdLoad();
                }
            }
        } else {
            if (AdManager.isAdLoadDelayed()) {
                activity.onDelayedAdLoad();
            }
        }
    }

    /**
     * Reads the flag that the notice's OK button writes; false on a fresh install.
     */
    public static boolean isLaunchNoticeShown(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("launch_notice_shown", false);
    }
}
