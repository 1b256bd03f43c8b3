package com.mivorio.mediation.controllers;

/**
 * Shared by both MoPub controllers, so the SDK is initialised once.
 */
final class MoPubInitChecker {
    /**
     * False until set; shared by every class in this package.
     */
    static boolean initialized;
}
