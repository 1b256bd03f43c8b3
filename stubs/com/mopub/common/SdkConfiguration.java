/*
 * Stand-in for the MoPub ad SDK (see MoPub): the settings of its init.
 */
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

public final class SdkConfiguration {

    public static final class Builder {

        public Builder(String adUnitId) {
        }

        public Builder withLogLevel(MoPubLog.LogLevel logLevel) {
            return this;
        }

        public Builder withLegitimateInterestAllowed(boolean allowed) {
            return this;
        }

        /**
         * This drops every setting, unlike MoPub.
         */
        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
