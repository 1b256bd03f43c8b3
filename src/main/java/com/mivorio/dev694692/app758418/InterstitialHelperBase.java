package com.mivorio.dev694692.app758418;

import android.app.Activity;

/**
 * An interstitial helper of the app.
 */
public abstract class InterstitialHelperBase
{
  public enum ResultCode
  {
    HANDLED_BY_SUBCLASS
  }

  protected abstract ResultCode getDisplayType();

  protected abstract boolean isReady();

  protected abstract void onAdClosed();

  protected abstract boolean canShow(Activity activity);

  protected abstract boolean isLoaded();

  protected abstract boolean isLoading();

  /** Whether an interstitial may be shown over the activity now: loaded, ready and allowed there. */
  public final boolean mayShow(Activity activity)
  {
    // Short-circuits in this order: isReady is asked only when loaded, and canShow only when both
    // of those hold.
    return isLoaded() && isReady() && canShow(activity);
  }
}
