/*
 * Looks up the device advertising id through reflection, so it needs no compile-time link to the
 * Play services ads library. It stores the result in the static fields of AdvertisingIdHolder and
 * then passes them to the listener. ApiClient runs it on a new background thread.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Получатель Google Advertising id.
 */
final class AdvertisingIdFetcher implements Runnable {
    final Context context;
    final AdvertisingIdHolder.AdvertisingIdListener listener;

    AdvertisingIdFetcher(Context context, AdvertisingIdHolder.AdvertisingIdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        String id;
        boolean limitAdTracking;
        Throwable error = null;
        try {
            // Any failure lands in the catch and leaves an empty id and false: a missing class or
            // method, an invocation error, or a null info object.
            Class<?> cls = context.getClassLoader().loadClass("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Method getAdvertisingIdInfo = cls.getDeclaredMethod("getAdvertisingIdInfo", Context.class);
            Object advertisingIdInfo = getAdvertisingIdInfo.invoke(null, context);

            Method getId = advertisingIdInfo.getClass().getDeclaredMethod("getId");
            Method isLimitAdTracking = advertisingIdInfo.getClass().getDeclaredMethod("isLimitAdTrackingEnabled");
            id = (String)getId.invoke(advertisingIdInfo);
            limitAdTracking = (Boolean)isLimitAdTracking.invoke(advertisingIdInfo);
        } catch(Throwable ex) {
            id = "";
            limitAdTracking = false;
            error = ex;
        }
        // The holder is written before the callback, so a later ApiClient finds a non-null id and
        // skips fetching. The empty string left by a failure also counts as non-null.
        AdvertisingIdHolder.advertisingId = id;
        AdvertisingIdHolder.limitAdTracking = limitAdTracking;
        // Ошибка запоминается только при неудаче
        if (error != null) {
            AdvertisingIdHolder.fetchError = error;
        }
        // The listener gets the holder's fetchError. That field still holds an error from an
        // earlier failed run even when this run succeeded.
        listener.onAdvertisingIdReady(AdvertisingIdHolder.advertisingId, AdvertisingIdHolder.limitAdTracking,
                AdvertisingIdHolder.fetchError);
    }
}
