/*
 * Stand-in for the AerServ ad SDK (see AerServSdk): the events of a placement.
 */
package com.aerserv.sdk;

public enum AerServEvent {
    PRELOAD_READY,
    AD_LOADED,
    AD_IMPRESSION,
    AD_CLICKED,
    AD_DISMISSED,
    AD_FAILED
}
