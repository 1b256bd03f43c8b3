/*
 * Shows an AerServ banner at the bottom of a full-size layout that configure adds to the given
 * container. configure must run first: it reads the app and placement ids, starts the SDK and
 * builds the banner, which show and setPaused then drive. SDK events come back through
 * onAerServEvent and become listener calls, with an impression reported as a load.
 */
package com.mivorio.mediation.controllers;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aerserv.sdk.AerServBanner;
import com.aerserv.sdk.AerServConfig;
import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.AerServEventListener;
import com.aerserv.sdk.AerServSdk;

import java.util.List;

import org.json.JSONObject;

import unnamed.Config;
import unnamed.Logger;
import unnamed.Utils;

/**
 * Banner placement; the first show call configures and shows the banner, later calls only resume it.
 */
public final class AerServController implements AerServEventListener, AdController {

    private int id;
    private float rate;
    private String appId;
    private String placementId;
    private LinearLayout layout;
    private AerServBanner banner;
    /**
     * Set by the first show call. setPaused checks it so that unpausing never plays a banner that
     * was never configured.
     */
    private boolean configured;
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
        // Before configure, both banner and layout are null, so show does nothing and reports no
        // request.
        if (banner != null) {
            // Reported on every show, including later calls that only resume playback.
            listener.onAdRequested(this);
            // Configuration happens once; configuring again on every show call would rebuild the
            // placement instead of resuming.
            if (!configured) {
                configured = true;
                AerServConfig config = new AerServConfig(context, placementId);
                config.setEventListener(this);
                config.setDebug(Config.debug);
                banner.configure(config).show();
            } else {
                banner.play();
            }
        }

        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPaused(boolean paused) {
        if (banner != null) {
            if (paused) {
                banner.pause();
            } else if (configured) {
                banner.play();
            }
        }
        if (layout != null) {
            // Uses INVISIBLE rather than GONE, so the full-size layout keeps its place in the
            // container while hidden.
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
            Context context,
            Activity activity,
            JSONObject params,
            AdControllerListener listener,
            int id,
            float rate,
            long loadTimeout,
            ViewGroup container) throws Exception {

        // getString throws JSONException if either key is missing, which ends configure before any
        // field is set or any view is added.
        appId = params.getString("app_id");
        placementId = params.getString("placement_id");

        this.context = context;
        this.listener = listener;
        this.id = id;
        this.rate = rate;
        this.loadTimeout = loadTimeout;

        // The layout fills the container, and its bottom gravity pins the banner row to the lower
        // edge.
        layout = new LinearLayout(context);
        layout.setGravity(Gravity.BOTTOM);
        container.addView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        AerServSdk.init(context, appId);

        banner = new AerServBanner(context);
        banner.setGravity(Gravity.CENTER_HORIZONTAL);
        int bannerHeight = Utils.getFiftyDpInPixels(context);
        // The banner row spans the full width at the height from Utils.getFiftyDpInPixels,
        // converted for this display.
        layout.addView(banner, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                bannerHeight));

        Logger.log("AerServController", String.format(
                "Configured. App id: %s. Placement id: %s. Rate: %f. Id: %d.",
                appId,
                placementId,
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
    public void onAerServEvent(AerServEvent event, List<Object> list) {
        switch (event) {
            // A load alone reports nothing; the listener gets onAdLoaded only at impression, once
            // the banner is actually displayed.
            case AD_LOADED:
                break;
            case AD_IMPRESSION:
                listener.onAdLoaded(this);
                break;
            case AD_FAILED:
                // The reason is always the fixed text "no fill", whatever the SDK reported.
                listener.onAdFailed(this, "no fill");
                break;
            case AD_CLICKED:
                listener.onAdClicked(this);
                break;
            case AD_DISMISSED:
                break;
            default:
                break;
        }
    }
}
