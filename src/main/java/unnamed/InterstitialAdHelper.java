/*
 * Interstitial helper that never shows anything: it reports not ready, not loaded, not loading and
 * unable to show, does nothing on close, and returns HANDLED_BY_SUBCLASS as its display type.
 */
package unnamed;

import android.app.Activity;

import com.mivorio.dev694692.app758418.InterstitialHelperBase;

public final class InterstitialAdHelper extends InterstitialHelperBase {

    @Override
    protected final ResultCode getDisplayType() {
        return ResultCode.HANDLED_BY_SUBCLASS;
    }

    @Override
    protected final boolean isReady() {
        return false;
    }

    @Override
    protected final void onAdClosed() {
        // no-op
    }

    @Override
    protected final boolean canShow(Activity activity) {
        return false;
    }

    @Override
    protected final boolean isLoaded() {
        return false;
    }

    @Override
    protected final boolean isLoading() {
        return false;
    }
}
