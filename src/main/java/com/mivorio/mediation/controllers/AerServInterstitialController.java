/*
 * Wraps an AerServ interstitial that preloads in the background and tracks readiness from SDK
 * events. configure starts the SDK and begins the first load. show displays the ad once
 * PRELOAD_READY has set the ready flag and otherwise starts another load. A failure or dismissal
 * clears the flag, and a dismissal also starts the next load.
 */
package com.mivorio.mediation.controllers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.aerserv.sdk.AerServConfig;
import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.AerServEventListener;
import com.aerserv.sdk.AerServInterstitial;
import com.aerserv.sdk.AerServSdk;

import java.util.List;

import org.json.JSONObject;

import unnamed.Logger;

public final class AerServInterstitialController implements AerServEventListener, AdController {

    private int id;
    private String appId;
    private Context context;
    private String placementId;
    private float rate;
    /**
     * True only between PRELOAD_READY and the next failure or dismissal; loadAd itself does not
     * change it.
     */
    private boolean ready;
    private AerServInterstitial interstitial;
    private AdControllerListener listener;
    private long loadTimeout;

    @Override
    public int getAdType() {
        // interstitial
        return 1;
    }

    @Override
    public void show() {
        if (interstitial != null) {
            // If not yet ready, show starts a new load instead of showing, so that call shows
            // nothing.
            if (ready) {
                interstitial.show();
                return;
            }
        }

        // Reached when no interstitial exists yet or it is not ready. A show during a pending load
        // replaces the pending interstitial with a new one.
        loadAd();
    }

    @Override
    public void setPaused(boolean paused) {
        // Not supported
    }

    @Override
    public View getView() {
        // Returns null, so callers get no view to place for this ad type.
        return null;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void configure(Context context,
                   Activity activity, JSONObject params,
                   AdControllerListener listener,
                   int id,
                   float rate,
                   long loadTimeout,
                   ViewGroup container) throws Exception {

        // A missing key throws JSONException here, before any field is set or any load is started.
        appId = params.getString("app_id");
        placementId = params.getString("placement_id");

        this.context = context;
        this.rate = rate;
        this.id = id;
        this.loadTimeout = loadTimeout;

        // Must be set before the loadAd call below, which reports the request to the listener.
        this.listener = listener;

        AerServSdk.init(context, appId);

        Logger.log("AerServInterstitialController", String.format(
                "Configured. App id: %s. Placement id: %s. Rate: %f. Id: %d.",
                appId,
                placementId,
                rate,
                id));

        // Preload immediately so an ad can be ready by the first show call.
        loadAd();
    }

    @Override
    public long getLoadTimeout() {
        return loadTimeout;
    }

    @Override
    public void onAerServEvent(AerServEvent aerServEvent, List<Object> list) {
        switch (aerServEvent) {
            case PRELOAD_READY:
                ready = true;
                break;
            case AD_IMPRESSION:
                // As with the banner, onAdLoaded is sent only at impression, immediately before
                // onAdShown.
                listener.onAdLoaded(this);
                listener.onAdShown(this);
                break;
            case AD_FAILED:
                ready = false;
                // A failure does not reload; the next show call finds ready false and starts a new
                // load.
                listener.onAdFailed(this, "no fill");
                break;
            case AD_CLICKED:
                listener.onAdClicked(this);
                break;
            case AD_DISMISSED:
                ready = false;
                listener.onAdDismissed(this);
                // Requests the next ad straight away so the following show call can find it ready.
                loadAd();
                break;
            default:
                break;
        }
    }

    @Override
    public float getRate() {
        return rate;
    }

    private void loadAd() {
        listener.onAdRequested(this);
        // Each call replaces the previous interstitial object. Readiness for the new one arrives
        // later as PRELOAD_READY through onAerServEvent.
        AerServConfig config = new AerServConfig(context, placementId)
                .setEventListener(AerServInterstitialController.this)
                .setPreload(true);
        interstitial = new AerServInterstitial(config);
    }
}
