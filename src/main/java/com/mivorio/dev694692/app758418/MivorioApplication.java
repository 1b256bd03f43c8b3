package com.mivorio.dev694692.app758418;

import android.app.Application;

/**
 * The app's application class, named in the manifest.
 */
public class MivorioApplication extends Application
{
}
