package com.mivorio.dev694692.app758418;

import android.app.Application;

/**
 * The app's application class, named in the manifest.
 */
public class MivorioApplication extends Application
{
  /**
   * Stays false until the country lookup reports an EU country.
   */
  private static boolean euCountry;

  /** Whether the device is in the EU, as its country lookup found. */
  public static void setEuCountry(boolean isEuCountry)
  {
    euCountry = isEuCountry;
  }
}
