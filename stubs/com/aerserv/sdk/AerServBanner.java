/*
 * Stand-in for the AerServ ad SDK (see AerServSdk): a banner placement, shown as a placeholder.
 */
package com.aerserv.sdk;

import android.content.Context;
import android.widget.LinearLayout;

import standin.AdPlaceholder;

public final class AerServBanner extends LinearLayout {
    private AerServConfig config;

    public AerServBanner(Context context) {
        super(context);
    }

    public AerServBanner configure(AerServConfig config) {
        this.config = config;
        return this;
    }

    /** Fills the banner: it is loaded, then counted at its impression. */
    public void show() {
        removeAllViews();
        addView(AdPlaceholder.create(getContext(), 0xffe65100, new Runnable() {
            @Override
            public void run() {
                config.report(AerServEvent.AD_CLICKED);
            }
        }), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        config.report(AerServEvent.AD_LOADED, AerServEvent.AD_IMPRESSION);
    }

    /** Shows the placeholder again, a new impression. */
    public void play() {
        config.report(AerServEvent.AD_IMPRESSION);
    }

    public void pause() {
    }
}
