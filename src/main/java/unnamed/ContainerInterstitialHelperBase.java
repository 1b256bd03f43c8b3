package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mivorio.mediation.controllers.AdControllerListener;

/**
 * An interstitial helper that shows its ad in a container of the activity.
 */
public abstract class ContainerInterstitialHelperBase {

    /** Whether an ad may be shown in the container now. */
    public abstract boolean canShowAd(Activity activity, ViewGroup adContainer, AdControllerListener listener);

    /**
     * Decides on a container view of the activity, with no listener involved.
     */
    protected abstract boolean isViewEligible(Activity activity, View adContainer);

    protected abstract int getRequestCode();

    protected abstract boolean isAdEnabled();
}
