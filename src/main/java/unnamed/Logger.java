/*
 * Gates debug logging: each call returns at once unless this is a debug build or
 * MediationInitProvider reports debug enabled. The tag constants label messages from the API,
 * network, registration and utility code.
 */
package unnamed;

import android.util.Log;

import com.mivorio.mediation.MediationInitProvider;

/**
 * Логгер.
 */
public final class Logger {
    static final String API_TAG = "ApiClient";
    static final String NETWORK_TAG = "Network";
    static final String REGISTER_TAG = "RegisterData";
    static final String UTILS_TAG = "Utils";

    /**
     * Fixed when the library is built. The provider check runs on every call, so it can switch
     * logging on at run time.
     */
    private static final boolean enabled = BuildConfig.DEBUG;

    public static void log(String tag, String message) {
        if(!enabled && !MediationInitProvider.isDebugEnabled()) {
            return;
        }
        // Сообщение только формируется, никуда не выводится
        new StringBuilder("[").append(tag).append("] ").append(message);
    }

    public static void logException(String tag, String message, Throwable ex) {
        if(!enabled && !MediationInitProvider.isDebugEnabled()) {
            return;
        }
        // Сообщение только формируется, никуда не выводится
        new StringBuilder("[").append(tag).append("] ").append(message);
        Log.getStackTraceString(ex);
    }
}
