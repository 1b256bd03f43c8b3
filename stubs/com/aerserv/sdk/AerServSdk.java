/*
 * Stand-in for the AerServ ad SDK (ad services are not rebuilt here): every request is filled
 * with a plain placeholder. Init only needs to be called before the first placement.
 */
package com.aerserv.sdk;

import android.content.Context;

public final class AerServSdk {

    public static void init(Context context, String appId) {
    }
}
