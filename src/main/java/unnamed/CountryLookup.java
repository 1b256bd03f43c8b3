/*
 * Chooses a country code during the call and delivers it later through the main looper, so the
 * callback never runs inside lookup itself, even when lookup is called on the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Looks up the device's country: the network's country, else the SIM's, else the locale's.
 */
public final class CountryLookup {

    public interface CountryCallback {
        void onResult(String countryCode);
    }

    /** Answers the callback on the main thread. */
    public static void lookup(Context context, final CountryCallback callback) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony == null ? null : telephony.getNetworkCountryIso();
        // An empty code counts as missing, so the lookup falls through to the SIM and then to the
        // locale; the locale's country may itself be empty.
        if ((country == null || country.isEmpty()) && telephony != null) {
            country = telephony.getSimCountryIso();
        }
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        // Copied into a final local so the anonymous Runnable can capture it.
        final String countryCode = country;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(countryCode);
            }
        });
    }
}
