package unnamed;

/**
 * Данные для регистрации.
 */
public final class RegisterData {
    /**
     * Обратный вызов, когда данные для регистрации готовы.
     */
    public interface RegisterDataListener {
        /**
         * Вызов после готовности данных для регистрации.
         * @param registerData Данные
         */
        void onRegisterDataReady(final RegisterData registerData);
    }

    // id приложения
    String appUuid;
    // Модель устройства
    String model;
    // Бренд устройства
    String brand;
    // Производитель устройства
    String manufacturer;
    // Версия API
    int sdkVersion;
    // Версия SDK
    String libraryVersion;
    // Google ad id
    String advertisingId;
    // Признак ограничения отлеживания id
    boolean limitAdTracking;
    // Имя пакета приложения
    String packageName;
    // id сессии
    String sessionUuid;
    // Тип платформы
    int platform;
    // Флаг GDPR
    boolean gdpr;
    // Флаг согласия пользователя
    boolean gdprConsent;

    // Закешированные данные для регистрации
    static RegisterData cachedData;
}
