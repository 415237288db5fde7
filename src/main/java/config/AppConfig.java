/*
 * Process-wide settings held as plain mutable static fields, with no instance and no
 * synchronization. The ad switches and design values start at the defaults written here, and the
 * remote config fetch overwrites them when it assigns them. The run-time flags are set and read by
 * screens and services as they open, close and record. Any code that reads a field before the
 * fetch sees its default.
 */
package config;

/**
 * Process-wide flags: the ad switches that the remote config sets at start (under the remote
 * config keys' names), and the app's own run-time state.
 */
public final class AppConfig {
    // Remote config (ScreenRecorderApplication's fetch, MultiLambda kind 6); the defaults are those
    // of res/xml/remote_config_default.xml.
    public static boolean languageOnboardingNativeAd = true;
    public static boolean videoListNativeAd = true;
    public static boolean screenshotListNativeAd = true;
    public static boolean solroRaNativeAd = true;
    public static boolean videoRecordedDialogNativeAd = true;
    public static boolean screenshotTakenDialogNativeAd = true;
    public static boolean settingsLanguageNativeAd = true;
    public static boolean appNativeAds = true;
    public static boolean homeNativeAd = true;
    /**
     * Every ad switch above defaults to on, and the design and layout numbers below default to 1.
     */
    public static int onBoardingNativeDesign = 1;
    public static int videoSsDoneDialogNativeDesign = 1;
    /**
     * The colours are kept as text in #RRGGBB form, as the defaults show.
     */
    public static String ctaBgColorNativeAd = "#4CAF50";
    public static int homeNativeAdLayout = 1;
    // the list screens' native ad design: 2 is SEVEN_B, anything else SEVEN_A
    public static int nativeLayoutType = 1;
    public static String nativeAdBgColorLight = "#FFFFFF";
    public static String nativeAdBgColorDark = "#1E1E1E";
    public static int interstitialCappingTime = 30;
    public static boolean appInterstitialAds = true;
    public static boolean splashInterstitialAd = true;
    public static boolean deleteRenameInterstitialAd = true;
    public static boolean settingsInterAds = true;
    public static boolean appOpenAd = true;
    public static boolean collapsibleBanner = true;
    public static boolean bottomBanner = true;
    public static boolean exitDialogBanner = true;

    // Run-time state.
    public static boolean adsEnabled = true;
    public static boolean appOpenAllowed = true;
    public static boolean isAppVisible;
    public static boolean showSecondOnboarding;
    /** Set while a recording is being started (consent and countdown). */
    public static boolean isStarting;
    /** True while the consent screen's countdown runs before a recording starts. */
    public static boolean countdownActive;
    /** True while the screen-capture consent screen is open. */
    public static boolean isProjectionActive;
    /** True while the home screen is open. */
    public static boolean isHomeOpen;
    /** True while a screenshot asked for from the recording overlay is waiting. */
    public static boolean isScreenshotPending;

    /** Whether the floating bubble's options are open. */
    public static boolean isFloatingMenuOpen;
}
