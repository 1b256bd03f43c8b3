/*
 * Shows a MoPub banner at the bottom of a full-size layout in the given container. configure reads
 * the ad unit id and starts the MoPub SDK, but the banner and layout are built only in the
 * initialization callback, so show and setPaused do nothing until it has run. The
 * MoPubInitChecker.initialized flag is shared with the interstitial controller so the SDK is
 * started once. Banner callbacks are forwarded to the listener.
 */
package com.mivorio.mediation.controllers;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import org.json.JSONObject;

import unnamed.Config;
import unnamed.Logger;
import unnamed.Utils;

/**
 * Banner placement with autorefresh off, so a new ad is fetched only on each show call.
 */
public final class MoPubController implements AdController, MoPubView.BannerAdListener {

    private int id;
    private float rate;
    /**
     * Null until the initialization callback runs; show checks it before loading.
     */
    private MoPubView banner;
    private LinearLayout layout;
    /**
     * Kept for the initialization callback, which may build the layout after configure has
     * returned.
     */
    private Context context;
    private AdControllerListener listener;
    private long loadTimeout;

    @Override
    public int getAdType() {
        // banner
        return 0;
    }

    @Override
    public void show() {
        // The banner exists only after SDK init completes, so early show calls request nothing.
        if (banner != null) {
            banner.loadAd();
            // onAdRequested fires only when a load was actually started, never for a show made
            // before initialization.
            listener.onAdRequested(this);
        }

        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPaused(boolean paused) {
        // Hides the banner while paused and shows it again when unpaused.
        if (layout != null) {
            layout.setVisibility(paused ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public View getView() {
        return layout;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void configure(
            Context context, Activity activity, JSONObject params, AdControllerListener listener,
            int id,
            float rate,
            long loadTimeout,
            ViewGroup container) throws Exception {

        // Config

        this.context = context;
        this.rate = rate;
        this.id = id;
        this.listener = listener;
        this.loadTimeout = loadTimeout;

        // Init

        final String adUnitId = params.getString("ad_unit_id");

        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(adUnitId)
                .withLogLevel(Config.debug ? MoPubLog.LogLevel.DEBUG : MoPubLog.LogLevel.NONE)
                .withLegitimateInterestAllowed(false)
                .build();

        SdkInitializationListener sdkInitializationListener = new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                // Runs either synchronously inside configure or later from the SDK callback. In
                // the later case, show calls made in between found a null banner and did nothing.
                banner = new MoPubView(context);
                banner.setAutorefreshEnabled(false);
                banner.setAdUnitId(adUnitId);
                banner.setBannerAdListener(MoPubController.this);

                layout = new LinearLayout(MoPubController.this.context);
                layout.setGravity(Gravity.BOTTOM);
                container.addView(layout, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

                int bannerHeight = Utils.getFiftyDpInPixels(MoPubController.this.context);
                layout.addView(banner, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        bannerHeight));
            }
        };

        // The SDK is initialized only once; later controllers run the listener directly.
        synchronized (MoPubInitChecker.class) {
            //noinspection ConstantConditions
            if (MoPubInitChecker.initialized) {
                // An earlier controller already started the SDK, so the banner and layout are
                // built right here on the thread calling configure.
                sdkInitializationListener.onInitializationFinished();
            } else {
                // Setting the flag inside the class lock means only the first controller to get
                // here, banner or interstitial, calls initializeSdk.
                MoPubInitChecker.initialized = true;
                MoPub.initializeSdk(context, sdkConfiguration, sdkInitializationListener);
            }
        }

        Logger.log("MoPubController", String.format(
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
    public void onBannerLoaded(MoPubView moPubView) {
        // Autorefresh is off, so this fires at most once per show call's loadAd.
        listener.onAdLoaded(this);
    }

    @Override
    public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
        // The failure reason is the MoPub error code's string form.
        listener.onAdFailed(this, moPubErrorCode.toString());
    }

    @Override
    public void onBannerClicked(MoPubView moPubView) {
        listener.onAdClicked(this);
    }

    /**
     * Expand and collapse events are not forwarded to the listener.
     */
    @Override
    public void onBannerExpanded(MoPubView moPubView) {

    }

    @Override
    public void onBannerCollapsed(MoPubView moPubView) {

    }
}
