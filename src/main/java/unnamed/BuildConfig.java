package unnamed;

/**
 * Build flags of the mediation SDK.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
