/*
 * Stand-in for the AerServ SDK's interstitial activity (ad services are not rebuilt here): it
 * shows the interstitial's placeholder.
 */
package com.aerserv.sdk.view;

import standin.InterstitialActivity;

public final class ASWebviewInterstitialActivity extends InterstitialActivity {
}
