/*
 * Turns the country code from a CountryLookup callback into an EU flag and spreads it across the
 * app. The code is normalised and matched against a fixed set of two-letter codes, and any other
 * input counts as non-EU. The result is stored under "eu_country" in the default shared
 * preferences, then handed to MivorioApplication and AdManager. Finally the launch notice is
 * requested, and LaunchNoticeHelper reads the same preference back to choose between showing the
 * notice and starting the delayed ad load. For that reason the write has to come before
 * showLaunchNotice.
 */
package unnamed;

import android.preference.PreferenceManager;

import com.mivorio.dev694692.app758418.MivorioActivity;
import com.mivorio.dev694692.app758418.MivorioApplication;

import java.util.Locale;

public final class EuCountryCallback implements CountryLookup.CountryCallback {

    final MivorioActivity activity;

    public EuCountryCallback(MivorioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String countryCode) {
        boolean isEuCountry = false;
        // Null codes and codes that are not exactly two characters skip the match and stay non-EU.
        // Locale.US keeps the case conversion independent of the device locale, so "de" becomes
        // "DE".
        if (countryCode != null && countryCode.length() == 2) {
            countryCode = countryCode.toUpperCase(Locale.US);

            // Besides member state codes, the set also accepts "UK", "GB" and "EU".
            if ("BE".equals(countryCode)
                    || "BG".equals(countryCode)
                    || "CZ".equals(countryCode)
                    || "DK".equals(countryCode)
                    || "DE".equals(countryCode)
                    || "EE".equals(countryCode)
                    || "IE".equals(countryCode)
                    || "GR".equals(countryCode)
                    || "ES".equals(countryCode)
                    || "FR".equals(countryCode)
                    || "HR".equals(countryCode)
                    || "IT".equals(countryCode)
                    || "CY".equals(countryCode)
                    || "LV".equals(countryCode)
                    || "LT".equals(countryCode)
                    || "LU".equals(countryCode)
                    || "HU".equals(countryCode)
                    || "MT".equals(countryCode)
                    || "NL".equals(countryCode)
                    || "AT".equals(countryCode)
                    || "PL".equals(countryCode)
                    || "PT".equals(countryCode)
                    || "RO".equals(countryCode)
                    || "SI".equals(countryCode)
                    || "SK".equals(countryCode)
                    || "FI".equals(countryCode)
                    || "SE".equals(countryCode)
                    || "UK".equals(countryCode)
                    || "GB".equals(countryCode)
                    || "EU".equals(countryCode)) {
                isEuCountry = true;
            }
        }

        // apply updates the in-memory preferences at once and writes to disk later, so the read in
        // showLaunchNotice already sees this value.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("eu_country", isEuCountry).apply();
        MivorioApplication.setEuCountry(isEuCountry);
        AdManager.setEuCountry(isEuCountry);
        // AdManager keeps two flags, which are always set as opposites here.
        AdManager.setOutsideEu(!isEuCountry);

        LaunchNoticeHelper.showLaunchNotice(activity);
    }
}
