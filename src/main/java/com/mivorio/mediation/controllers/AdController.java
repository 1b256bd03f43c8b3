package com.mivorio.mediation.controllers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * One ad network placement. getAdType returns 0 for banner and 1 for interstitial; configure must
 * run before show.
 */
public interface AdController {

    float getRate();

    int getAdType();

    void setPaused(boolean paused);

    View getView();

    long getLoadTimeout();

    /**
     * Throws when required keys are missing from params.
     */
    void configure(Context context,
                   Activity activity,
                   JSONObject params,
                   AdControllerListener listener,
                   int id,
                   float rate,
                   long loadTimeout,
                   ViewGroup layout) throws Exception;

    int getId();

    void show();
}
