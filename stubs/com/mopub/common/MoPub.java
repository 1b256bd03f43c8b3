/*
 * Stand-in for the MoPub ad SDK (ad services are not rebuilt here): every request is filled with
 * a plain placeholder. Init reports finished on the main thread.
 */
package com.mopub.common;

import android.content.Context;

import standin.AdPlaceholder;

public final class MoPub {

    public static void initializeSdk(Context context, SdkConfiguration configuration, final SdkInitializationListener listener) {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationFinished();
            }
        });
    }
}
