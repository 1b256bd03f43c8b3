/*
 * Builds the registration record once the advertising id is known. It fills device fields from
 * Build and adds the package name and a session id from Utils. It then stores the record in
 * RegisterData.cachedData and passes it to the RegisterDataListener. AdvertisingIdFetcher or
 * ApiClient call it as an AdvertisingIdListener.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Конструктор данных для регистрации.
 */
final class RegisterDataBuilder implements AdvertisingIdHolder.AdvertisingIdListener {
    final String appUuid;
    final Context context;
    final boolean gdpr;
    final boolean gdprConsent;
    final RegisterData.RegisterDataListener listener;

    RegisterDataBuilder(String appUuid, Context context, RegisterData.RegisterDataListener listener) {
        this.appUuid = appUuid;
        this.context = context;
        // Both GDPR flags are fixed to false, and nothing in this class changes them.
        this.gdpr = false;
        this.gdprConsent = false;
        this.listener = listener;
    }

    @Override
    public void onAdvertisingIdReady(String advertisingId, boolean limitAdTracking, Throwable error) {
        // An error is only logged. The record is still built, using the empty id and false flag
        // the fetcher supplies on failure.
        if (error != null) {
            Logger.logException(Logger.REGISTER_TAG, "Getting Google Advertising id exception", error);
        }
        RegisterData registerData = new RegisterData();
        registerData.appUuid = this.appUuid;
        registerData.model = Build.MODEL;
        registerData.brand = Build.BRAND;
        registerData.manufacturer = Build.MANUFACTURER;
        registerData.sdkVersion = Build.VERSION.SDK_INT;
        registerData.advertisingId = advertisingId;
        registerData.limitAdTracking = limitAdTracking;
        registerData.libraryVersion = "1.0";
        registerData.packageName = context.getPackageName();
        // Reads or creates the stored id file, so the session id stays the same across launches.
        registerData.sessionUuid = Utils.getSessionGuid(context);
        registerData.platform = 1;
        registerData.gdpr = gdpr;
        registerData.gdprConsent = gdprConsent;

        // Cached before the callback, so an ApiClient created later reuses this record instead of
        // building a new one.
        RegisterData.cachedData = registerData;
        listener.onRegisterDataReady(RegisterData.cachedData);
    }
}
