/*
 * Holds a fixed list of fully qualified activity class names that MediationController treats as ad
 * screens. When the top activity's runtime class name is in this list, the top is marked excluded:
 * the banner container is not moved onto it, and scheduled shows are skipped while it stays on
 * top.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Список активностей, которые открываются во время проигрывания рекламы.
 */
public final class AdActivityNames {
    /**
     * Matching is exact and case-sensitive, through List.contains on Class.getName(), so a
     * subclass of a listed activity does not match. Arrays.asList gives a fixed-size list.
     */
    public static final List<String> activityClassNames = Arrays.asList(
            "com.mopub.common.MoPubBrowser",
            "com.mopub.mobileads.MoPubActivity",
            "com.mopub.mobileads.MraidActivity",
            "com.mopub.mobileads.MraidVideoPlayerActivity",
            "com.aerserv.sdk.view.ASVastInterstitialActivity",
            "com.aerserv.sdk.view.ASWebviewInterstitialActivity",
            "com.aerserv.sdk.view.ASVpaidInterstitalActivity",
            "com.amazon.device.ads.AdActivity",
            "com.applovin.adview.AppLovinInterstitialActivity",
            "com.applovin.adview.AppLovinConfirmationActivity",
            "com.startapp.android.publish.ads.list3d.List3DActivity",
            "com.startapp.android.publish.adsCommon.activities.OverlayActivity",
            "om.startapp.android.publish.adsCommon.activities.FullScreenActivity",
            "com.facebook.ads.AudienceNetworkActivity",
            "com.facebook.ads.internal.ipc.RemoteANActivity",
            "com.google.android.gms.common.api.GoogleApiActivity",
            "com.google.android.gms.ads.AdActivity",
            "com.appbrain.AppBrainActivity"
    );
}
