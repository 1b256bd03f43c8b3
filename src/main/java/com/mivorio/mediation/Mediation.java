/*
 * Holds one process-wide instance that owns the mediation controller. init builds it on the first
 * call and only logs on later calls, and the class lock keeps two concurrent first calls from
 * building two instances.
 */
package com.mivorio.mediation;

import android.content.Context;

import unnamed.Logger;
import unnamed.MediationController;

public final class Mediation {

    private MediationController sdk;

    private static Mediation instance;

    public static void init(Context context, String appId) {
        synchronized (Mediation.class) {
            if (instance == null) {
                instance = new Mediation(context, appId);
            } else {
                Logger.log("Mediation", "Already initiated");
            }
        }
    }

    private Mediation(Context context, String appId) {
        sdk = new MediationController(context, appId);
    }
}
