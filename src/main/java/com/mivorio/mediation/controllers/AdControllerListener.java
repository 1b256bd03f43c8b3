package com.mivorio.mediation.controllers;

/**
 * Events of one ad controller, reported to the mediation controller.
 */
public interface AdControllerListener {

    /**
     * Every event names its controller, so one listener can serve many controllers.
     */
    void onAdRequested(AdController controller);

    void onAdLoaded(AdController controller);

    void onAdShown(AdController controller);

    void onAdFailed(AdController controller, String error);

    void onAdClicked(AdController controller);

    void onAdDismissed(AdController controller);
}
