/*
 * Stand-in for the AerServ ad SDK (see AerServSdk): an interstitial placement. A preloading one
 * is ready at once; show() reports the impression and shows the placeholder in the SDK's
 * activity, and closing it reports the dismissal.
 */
package com.aerserv.sdk;

import com.aerserv.sdk.view.ASWebviewInterstitialActivity;

import standin.InterstitialActivity;

public final class AerServInterstitial {
    private final AerServConfig config;

    public AerServInterstitial(AerServConfig config) {
        this.config = config;
        if (config.preload) {
            config.report(AerServEvent.PRELOAD_READY);
        }
    }

    public void show() {
        config.report(AerServEvent.AD_IMPRESSION);
        InterstitialActivity.show(config.context, ASWebviewInterstitialActivity.class, 0xffbf360c,
                new InterstitialActivity.Callbacks() {
                    @Override
                    public void onClicked() {
                        config.report(AerServEvent.AD_CLICKED);
                    }

                    @Override
                    public void onClosed() {
                        config.report(AerServEvent.AD_DISMISSED);
                    }
                });
    }
}
