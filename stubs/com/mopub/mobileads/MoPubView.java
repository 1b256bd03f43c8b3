/*
 * Stand-in for the MoPub ad SDK (see com.mopub.common.MoPub): a banner, filled with a placeholder
 * on each load.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.AdPlaceholder;

public class MoPubView extends FrameLayout {

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private BannerAdListener listener;

    public MoPubView(Context context) {
        super(context);
    }

    /**
     * Both setters do nothing in this stub, unlike MoPub, and each load always fills.
     */
    public void setAutorefreshEnabled(boolean enabled) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        removeAllViews();
        addView(AdPlaceholder.create(getContext(), 0xff00897b, new Runnable() {
            @Override
            public void run() {
                listener.onBannerClicked(MoPubView.this);
            }
        }));
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onBannerLoaded(MoPubView.this);
            }
        });
    }
}
