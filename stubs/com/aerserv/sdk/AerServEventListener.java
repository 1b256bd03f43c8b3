/*
 * Stand-in for the AerServ ad SDK (see AerServSdk): the listener of a placement's events.
 */
package com.aerserv.sdk;

import java.util.List;

public interface AerServEventListener {
    void onAerServEvent(AerServEvent event, List<Object> args);
}
