package com.mivorio.dev694692.app758418;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import unnamed.AdManager;
import unnamed.CountryLookup;
import unnamed.EuCountryCallback;

/**
 * The app's base screen. At launch it looks up the device's country, which decides on the privacy
 * notice and releases the app's delayed ad load.
 */
public abstract class MivorioActivity extends AppCompatActivity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Only on a fresh start; a screen recreated from saved state does not look the country up
    // again.
    if (savedInstanceState == null)
      CountryLookup.lookup(this, new EuCountryCallback(this));
  }

  /** Releases the ad load that waited for the country and the notice. */
  public void onDelayedAdLoad()
  {
    AdManager.loadDelayedAds(this);
  }

  /**
   * Class names of the screens that this one goes Up to.
   */
  public abstract String[] getParentClassNamesArray();

  /**
   * Finds the parent screen of a screen: the first class named in its getParentClassNamesArray(),
   * other than the screen itself, that is an activity of this app.
   */
  public static class ParentChecker
  {
    public boolean isParentReachable(MivorioActivity activity, String group)
    {
      // The group argument has no effect on the result.
      return findParent(activity) != null;
    }

    public String findParent(MivorioActivity activity)
    {
      PackageManager packageManager = activity.getPackageManager();
      for (String className : activity.getParentClassNamesArray())
      {
        // A screen never counts as its own parent, even when it names itself.
        if (className.equals(activity.getClass().getName()))
          continue;
        try
        {
          // Throws when this package has no activity of that name, so such a listed class is
          // skipped and the next one is tried.
          packageManager.getActivityInfo(new ComponentName(activity, className), 0);
          return className;
        }
        catch (PackageManager.NameNotFoundException e)
        {
          // not a screen of this app
        }
      }
      return null;
    }
  }
}
