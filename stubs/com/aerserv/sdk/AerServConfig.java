/*
 * Stand-in for the AerServ ad SDK (see AerServSdk): the settings of one placement.
 */
package com.aerserv.sdk;

import android.content.Context;

import java.util.Collections;

import standin.AdPlaceholder;

public final class AerServConfig {
    final Context context;
    final String placementId;
    private AerServEventListener listener;
    boolean preload;

    public AerServConfig(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public AerServConfig setEventListener(AerServEventListener listener) {
        this.listener = listener;
        return this;
    }

    public AerServConfig setDebug(boolean debug) {
        return this;
    }

    public AerServConfig setPreload(boolean preload) {
        this.preload = preload;
        return this;
    }

    /** Reports the events to the listener on the main thread, in turn. */
    void report(final AerServEvent... events) {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                for (AerServEvent event : events) {
                    listener.onAerServEvent(event, Collections.<Object>emptyList());
                }
            }
        });
    }
}
