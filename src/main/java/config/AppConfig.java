package config;

/**
 * Process-wide flags of the app's screens.
 */
public final class AppConfig {
    /** True while the consent screen's countdown runs before a recording starts. */
    public static boolean countdownActive;
    /** True while the screen-capture consent screen is open. */
    public static boolean isProjectionActive;
    /** True while the home screen is open. */
    public static boolean isHomeOpen;
    /** True while a screenshot asked for from the recording overlay is waiting. */
    public static boolean isScreenshotPending;

    private AppConfig() {
    }
}
