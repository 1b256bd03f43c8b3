package unnamed;

/**
 * Гугловский Advertising Id.
 */
public final class AdvertisingIdHolder {
    /**
     * Обратный вызов, когда Advertising Id получен.
     */
    public interface AdvertisingIdListener {
        /**
         * Срабатывает когда GA id получен
         * @param advertisingId GA id
         * @param limitAdTracking Признак ограниченного отслеживания рекламы пользователя
         * @param fetchError Ошибка получения
         */
        void onAdvertisingIdReady(String advertisingId, boolean limitAdTracking, Throwable fetchError);
    }

    // Advertising id
    static String advertisingId;
    // Limit ad tracking
    static boolean limitAdTracking;
    // Ошибка получения
    static Throwable fetchError;
}
