package unnamed;

import com.mivorio.mediation.MediationInitProvider;

/**
 * Настройки сдк: отладка включена в отладочной сборке или настройкой mivorio.mediation.debug.
 */
public final class Config {
    /**
     * Fixed once, when the class loads; a later change to the setting is not seen.
     */
    public static final boolean debug = BuildConfig.DEBUG || MediationInitProvider.isDebugEnabled();
}
