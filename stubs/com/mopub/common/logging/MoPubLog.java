/*
 * Stand-in for the MoPub ad SDK (see com.mopub.common.MoPub): its log levels.
 */
package com.mopub.common.logging;

public final class MoPubLog {

    public enum LogLevel {
        DEBUG,
        NONE
    }
}
