/*
 * Stand-in for the MoPub SDK's interstitial activity (ad services are not rebuilt here): it shows
 * the interstitial's placeholder.
 */
package com.mopub.mobileads;

import standin.InterstitialActivity;

public final class MoPubActivity extends InterstitialActivity {
}
