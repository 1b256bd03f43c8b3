/*
 * Registers the app with the server and posts ad events to it. The constructor gets registration
 * data in one of three ways: from the static cache, from a builder fed an already known
 * advertising id, or from a builder run after an id fetch on a new thread. It then POSTs that data
 * to /v1/ping/ through the shared NetworkClient. RegisterResponseHandler either hands a successful
 * reply to the RegistrationListener or calls scheduleReregister, which resends the same body on
 * the main looper after 60 seconds. reportEvent posts to /v1/event/ once sessionId is set.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mivorio.mediation.MediationInitProvider;

import org.json.JSONObject;

/**
 * Клиент для работы с API.
 * Отвечает за регистрацию, передачу событий с мобильных приложений
 */
public final class ApiClient {
    /**
     * Обратный вызов, если регистрация прошла успешно.
     */
    public interface RegistrationListener {
        /**
         * Срабатывает при успешной регистрации
         * @param config Конфигурация
         */
        void onRegistered(JSONObject config);
    }

    /**
     * Типы событий.
     */
    // Ошибка
    private final String errorEventType = "e";
    // Начало запроса рекламы
    private final String requestEventType = "r";
    // Показ рекламы
    private final String impressionEventType = "i";
    // Нажатие на рекламу
    private final String clickEventType = "c";

    // id сессии
    String sessionId;
    // Данные для регистрации
    RegisterData registerData;
    // Обратный вызов при успешной регистрации
    RegistrationListener registerCallback;

    // Контекст
    private Context context;
    // UUID приложения
    private String appUuid;
    // Клиент для работы с сетью
    private NetworkClient networkClient;
    // Хэндлер UI потока.
    private Handler handler;

    public ApiClient(Context context, String appUuid, RegistrationListener registrationListener) {
        this.context = context;
        this.appUuid = appUuid;
        registerCallback = registrationListener;
        handler = new Handler(Looper.getMainLooper());
        networkClient = NetworkClient.getInstance();

        // Runs on the thread that delivers the data: the constructor's own thread for cached data
        // or a known id, otherwise the fetch thread.
        RegisterData.RegisterDataListener rdListener = new RegisterData.RegisterDataListener() {
            @Override
            public void onRegisterDataReady(final RegisterData data) {
                // Kept so scheduleReregister can rebuild the same request body later.
                registerData = data;
                try {
                    JSONObject body = new JSONObject();
                    body.put("app_uuid", data.appUuid);
                    body.put("model", data.model);
                    body.put("brand", data.brand);
                    body.put("manufacturer", data.manufacturer);
                    body.put("osv", data.sdkVersion);
                    body.put("v", data.libraryVersion);
                    body.put("adid", data.advertisingId);
                    body.put("dnt", data.limitAdTracking);
                    body.put("pn", data.packageName);
                    body.put("_v", data.platform);
                    body.put("session_uuid", data.sessionUuid);
                    // The gdpr values come from RegisterDataBuilder, which sets both to false.
                    body.put("gdpr", data.gdpr);
                    body.put("gdpr_consent", data.gdprConsent);

                    // sessionId is set before the request goes out, so events can be reported
                    // before the server has answered the registration.
                    sessionId = data.sessionUuid;
                    networkClient.request(getBaseUrl() + "/v1/ping/", body, new RegisterResponseHandler(ApiClient.this));
                } catch (Exception ex) {
                    Logger.logException(Logger.API_TAG, "Register exception", ex);
                    scheduleReregister();
                }
            }
        };
        // Cached data skips both the id lookup and the builder, so every later ApiClient reuses
        // the same session uuid and device fields.
        if(RegisterData.cachedData != null) {
            rdListener.onRegisterDataReady(RegisterData.cachedData);
        } else {
            AdvertisingIdHolder.AdvertisingIdListener rdBuilder = new RegisterDataBuilder(appUuid, context, rdListener);
            // Any non-null id is reused without a new lookup, including the empty string left by a
            // failed fetch.
            if(AdvertisingIdHolder.advertisingId != null) {
                rdBuilder.onAdvertisingIdReady(AdvertisingIdHolder.advertisingId, AdvertisingIdHolder.limitAdTracking, AdvertisingIdHolder.fetchError);
            } else {
                new Thread(new AdvertisingIdFetcher(context, rdBuilder)).start();
            }
        }
    }

    /**
     * Дополнительная попытка регистрации, если регистрация не получилось по тем или иным причинам ранее.
     * Осуществляется через 60 секунд
     */
    void scheduleReregister() {
        Runnable retryRegister = new Runnable() {
            @Override
            public void run() {
                // Cleared first, so reportEvent drops events if building the body throws. On
                // success it is set again just before the request.
                sessionId = null;
                try {
                    RegisterData regData = registerData;
                    JSONObject body = new JSONObject();
                    body.put("app_uuid", regData.appUuid);
                    body.put("model", regData.model);
                    body.put("brand", regData.brand);
                    body.put("manufacturer", regData.manufacturer);
                    body.put("osv", regData.sdkVersion);
                    body.put("v", regData.libraryVersion);
                    body.put("adid", regData.advertisingId);
                    body.put("dnt", regData.limitAdTracking);
                    body.put("pn", regData.packageName);
                    body.put("_v", regData.platform);
                    body.put("session_uuid", regData.sessionUuid);
                    body.put("gdpr", regData.gdpr);
                    body.put("gdpr_consent", regData.gdprConsent);

                    sessionId = regData.sessionUuid;
                    networkClient.request(getBaseUrl() + "/v1/ping/", body, new RegisterResponseHandler(ApiClient.this));
                } catch (Exception ex) {
                    Logger.logException(Logger.API_TAG, "Register exception", ex);
                    scheduleReregister();
                }
            }
        };
        // 60 * 1000 ms is 60 s. Every failure path, including an empty server config, posts a
        // fresh retry, so attempts repeat on the main looper until one registers.
        handler.postDelayed(retryRegister, 60 * 1000);
    }

    /**
     * Fire-and-forget: the reply body is ignored, and every failure, including a missing session,
     * is only logged. Callers therefore never get an exception from here.
     */
    final void reportEvent(String type, String error, int mediationAppId) {
        try {
            // Throwing sends the missing-session case into the same logging catch as JSON or
            // network setup errors.
            if (sessionId == null) {
                throw new Exception("Session id == null");
            }
            JSONObject body = new JSONObject();
            body.put("sid", sessionId);
            body.put("type", type);
            body.put("aid", mediationAppId);
            // org.json's put with a null value removes the key instead of storing null.
            body.put("error", error);
            networkClient.request(getBaseUrl() + "/v1/event/", body, new NetworkClient.ResponseCallback() {
                @Override
                public void onResponse(JSONObject response) {

                }

                @Override
                public void onError(Throwable err) {
                    Logger.logException(Logger.API_TAG, "Report network exception", err);
                }
            });
        } catch (Exception ex) {
            Logger.logException(Logger.API_TAG, "Report exception", ex);
        }
    }

    /**
     * Uses the host from MediationInitProvider when it is set, otherwise a built-in default. The
     * host is read on every call, so a host set later applies to the next request.
     */
    private static String getBaseUrl() {
        if(MediationInitProvider.getServerHost() == null) {
            return "http://mediation.example:8099";
        }
        return MediationInitProvider.getServerHost();
    }
}
