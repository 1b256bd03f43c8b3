/*
 * Wraps a MoPub interstitial and starts the MoPub SDK once across controllers through
 * MoPubInitChecker. The interstitial is created in the initialization callback, using the activity
 * passed to configure, and that callback also starts the first load. show displays the ad when it
 * is ready and otherwise loads again, and a dismissal reloads right away. MoPub callbacks become
 * listener calls, with the shown callback reporting both loaded and shown.
 */
package com.mivorio.mediation.controllers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import org.json.JSONObject;

import unnamed.Config;
import unnamed.Logger;

public final class MoPubInterstitialController implements AdController, MoPubInterstitial.InterstitialAdListener {

    private int id;
    private float rate;
    /**
     * Null until the initialization callback runs; show and loadAd do nothing until then.
     */
    private MoPubInterstitial interstitial;
    private Context context;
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
            // Readiness is read from the interstitial itself, so this class keeps no ready flag.
            if (interstitial.isReady()) {
                interstitial.show();
            } else {
                // A show made while not ready only starts a load; nothing here shows the ad when
                // that load finishes, so show must be called again.
                loadAd();
            }
        }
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

        // Config

        this.context = context;
        this.rate = rate;
        this.id = id;
        this.loadTimeout = loadTimeout;

        this.listener = listener;

        // Init

        final String adUnitId = params.getString("ad_unit_id");

        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(adUnitId)
                .withLogLevel(Config.debug ? MoPubLog.LogLevel.DEBUG : MoPubLog.LogLevel.NONE)
                .withLegitimateInterestAllowed(false)
                .build();

        SdkInitializationListener sdkInitializationListener = new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                // Uses the activity argument captured by this callback, so a deferred
                // initialization still sees the activity given to configure.
                interstitial = new MoPubInterstitial(activity, adUnitId);
                interstitial.setInterstitialAdListener(MoPubInterstitialController.this);

                // The first load starts as soon as the interstitial exists.
                loadAd();
            }
        };

        // Init
        synchronized (MoPubInitChecker.class) {
            //noinspection ConstantConditions
            if (MoPubInitChecker.initialized) {
                sdkInitializationListener.onInitializationFinished();
            } else {
                // The same shared flag as the banner controller, so whichever MoPub controller is
                // configured first starts the SDK.
                MoPubInitChecker.initialized = true;
                MoPub.initializeSdk(context, sdkConfiguration, sdkInitializationListener);
            }
        }

        // Log
        Logger.log("MoPubInterstitialController", String.format(
                "Configured. Ad unit id: %s. Rate: %f. Id: %d.",
                adUnitId,
                rate,
                id));
    }

    @Override
    public float getRate() {
        return rate;
    }

    @Override
    public long getLoadTimeout() {
        return loadTimeout;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {

    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
        // The failure reason is the MoPub error code's string form, and no reload follows.
        listener.onAdFailed(this, moPubErrorCode.toString());
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
        listener.onAdLoaded(this);
        listener.onAdShown(this);
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
        listener.onAdClicked(this);
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
        listener.onAdDismissed(this);
        // Reloads right after dismissal so the next show call can find an ad ready.
        loadAd();
    }

    private void loadAd() {
        if (interstitial != null) {
            interstitial.load();
            // Reported only after load was actually called, so requests before initialization are
            // neither made nor reported.
            listener.onAdRequested(this);
        }
    }
}
