/*
 * Stand-in for the MoPub ad SDK (see com.mopub.common.MoPub): why a request failed.
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
