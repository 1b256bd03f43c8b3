/*
 * Stand-in for the MoPub ad SDK (see com.mopub.common.MoPub): an interstitial. A load is filled
 * at once; show() reports it shown and shows the placeholder in the SDK's activity, and closing
 * it reports the dismissal.
 */
package com.mopub.mobileads;

import android.app.Activity;

import standin.AdPlaceholder;
import standin.InterstitialActivity;

public class MoPubInterstitial {

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final Activity activity;
    private InterstitialAdListener listener;
    private boolean ready;

    /**
     * The ad unit id is ignored in this stub, unlike MoPub, which requests ads for it.
     */
    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * A load always fills here and onInterstitialFailed is never called, where MoPub can fail.
     */
    public void load() {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onInterstitialLoaded(MoPubInterstitial.this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        listener.onInterstitialShown(this);
        InterstitialActivity.show(activity, MoPubActivity.class, 0xff00695c, new InterstitialActivity.Callbacks() {
            @Override
            public void onClicked() {
                listener.onInterstitialClicked(MoPubInterstitial.this);
            }

            @Override
            public void onClosed() {
                listener.onInterstitialDismissed(MoPubInterstitial.this);
            }
        });
    }
}
