/*
 * Container interstitial helper that always says no: it can never show an ad, finds no view
 * eligible, reports ads as disabled and uses request code 0.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mivorio.mediation.controllers.AdControllerListener;

public final class DisabledInterstitialHelper extends ContainerInterstitialHelperBase {

    @Override
    public final boolean canShowAd(Activity activity, ViewGroup adContainer, AdControllerListener listener) {
        return false;
    }

    @Override protected final boolean isViewEligible(Activity activity, View adContainer) {
        return false;
    }

    @Override protected final int getRequestCode() {
        return 0;
    }

    @Override protected final boolean isAdEnabled() {
        return false;
    }
}
