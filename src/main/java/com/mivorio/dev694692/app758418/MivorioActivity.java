package com.mivorio.dev694692.app758418;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.support.v7.app.AppCompatActivity;

/**
 * The app's base screen.
 */
public abstract class MivorioActivity extends AppCompatActivity
{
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
      return findParent(activity) != null;
    }

    public String findParent(MivorioActivity activity)
    {
      PackageManager packageManager = activity.getPackageManager();
      for (String className : activity.getParentClassNamesArray())
      {
        if (className.equals(activity.getClass().getName()))
          continue;
        try
        {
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
