package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The app's own ad load. It waits until the country is known and, for EU users, until the
 * privacy notice is acknowledged; then the app's interstitial helpers are asked before an
 * interstitial shows.
 */
public final class AdManager {
    private static boolean euCountry;
    private static boolean outsideEu;
    private static boolean adLoadDelayed = true;
    private static final InterstitialAdHelper interstitialHelper = new InterstitialAdHelper();
    private static final DisabledInterstitialHelper disabledHelper = new DisabledInterstitialHelper();

    public static void setEuCountry(boolean isEuCountry) {
        euCountry = isEuCountry;
    }

    public static void setOutsideEu(boolean isOutsideEu) {
        outsideEu = isOutsideEu;
    }

    public static boolean isAdLoadDelayed() {
        return adLoadDelayed;
    }

    /**
     * Releases the delayed load once the country is known; returns whether an interstitial was
     * allowed to show.
     */
    public static boolean loadDelayedAds(Activity activity) {
        // Until either flag is set the load stays delayed, and nothing is shown.
        if (!euCountry && !outsideEu) {
            return false;
        }
        // Once the country is known, the delay is never restored.
        adLoadDelayed = false;
        // The disabled helper is asked only when the interstitial helper declines, and it is given
        // no listener.
        return interstitialHelper.mayShow(activity)
                || disabledHelper.canShowAd(activity, (ViewGroup) activity.findViewById(android.R.id.content), null);
    }
}
