/*
 * Stand-in for the MoPub ad SDK (see MoPub): told when init has finished.
 */
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
