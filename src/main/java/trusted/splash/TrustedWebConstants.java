package trusted.splash;

/**
 * Stores TWA-related constants.
 */
public final class TrustedWebConstants {

    /**
     * Intent category for Trusted Web Activity splash screen providers.
     */
    public static final String SPLASH_SCREENS_CATEGORY =
            "androidx.browser.trusted.category.TrustedWebActivitySplashScreensV1";
}
