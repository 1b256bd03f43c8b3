/*
 * Handles the registration reply. A JSON object with success set to true goes to the ApiClient's
 * RegistrationListener. A network error, a false or missing flag, or a null reply makes the client
 * schedule another attempt.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Обработчик сетевого ответа при регистрации.
 */
final class RegisterResponseHandler implements NetworkClient.ResponseCallback {
    final ApiClient apiClient;

    RegisterResponseHandler(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    // Сеть вернула ошибку
    @Override
    public void onError(Throwable err) {
        Logger.logException(Logger.API_TAG, "Register network exception", err);
        apiClient.scheduleReregister();
    }

    // Сеть вернула ответ
    @Override
    public void onResponse(JSONObject response) {
        try {
            // getBoolean throws if the key is missing or not a boolean, and a null response throws
            // here too. Every such case ends in the catch.
            if (!response.getBoolean("success")) {
                throw new Exception("success == false.");
            }
            Logger.log(Logger.API_TAG, "Registered");
            // Called on the network thread; the listener has to move UI work to the main thread
            // itself.
            apiClient.registerCallback.onRegistered(response);
        } catch (Exception ex) {
            Logger.logException(Logger.API_TAG, "Register response parse exception", ex);
            apiClient.scheduleReregister();
        }
    }
}
