/*
 * Copies remote-config values into AppConfig's static fields in one pass when the
 * fetch-and-activate result arrives. invoke ignores its argument and calls onResult, which reads
 * each key through the held FirebaseRemoteConfig and assigns the matching field. Booleans, longs
 * narrowed to int, and strings are read as the config reports them. Keys missing from both remote
 * values and defaults therefore yield the library's static defaults, such as false and 0.
 */
package app.recorder.callbacks;

import com.ixvolix.newscreenrecorder.shared.ScreenRecorderApplication;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import config.AppConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Once the remote config is fetched and activated, copies its flags and numbers into AppConfig
 * (MultiLambda kind 6 before; the Boolean result is not read).
 */
public final class RemoteConfigApplier implements Function1<Object, Object> {
    /**
     * Typed Object, but always the application passed to the constructor; it is cast back only in
     * onResult.
     */
    public final Object receiver;
    /**
     * The config whose activated values are read when onResult runs, not when this object is
     * built.
     */
    public final Object argument;

    public RemoteConfigApplier(ScreenRecorderApplication application, FirebaseRemoteConfig config) {
        this.receiver = application;
        this.argument = config;
    }

    @Override
    public final Object invoke(Object result) {
        // Every call re-reads the config and overwrites all the fields.
        onResult();
        return Unit.INSTANCE;
    }

    public final void onResult() {
        ScreenRecorderApplication screenRecorderApplication = (ScreenRecorderApplication) receiver;
        FirebaseRemoteConfig config = (FirebaseRemoteConfig) argument;
        ScreenRecorderApplication screenRecorderApplication2 = ScreenRecorderApplication.instance;
        // getClass throws NullPointerException if the application is null, before any field
        // changes.
        screenRecorderApplication.getClass();
        AppConfig.languageOnboardingNativeAd = config.getBoolean("toggle_language_on_boarding_screen_native_ad");
        AppConfig.videoListNativeAd = config.getBoolean("toggle_video_list_screen_native_ad");
        AppConfig.screenshotListNativeAd = config.getBoolean("toggle_screenshot_list_screen_native_ad");
        AppConfig.solroRaNativeAd = config.getBoolean("toggle_trimmed_videos_screen_native_ad");
        AppConfig.videoRecordedDialogNativeAd = config.getBoolean("toggle_video_recorded_dialog_native_ad");
        AppConfig.screenshotTakenDialogNativeAd = config.getBoolean("toggle_screenshot_taken_dialog_native_ad");
        AppConfig.settingsLanguageNativeAd = config.getBoolean("toggle_settings_language_screen_native_ad");
        // This value is read but not stored anywhere here.
        config.getBoolean("toggle_exit_dialog_native_ad");
        // appNativeAds is stored alongside the per-screen flags; this class does not combine them,
        // and readers of AppConfig decide how they interact.
        AppConfig.appNativeAds = config.getBoolean("toggle_app_native_ads");
        AppConfig.homeNativeAd = config.getBoolean("toggle_home_screen_native_ad");
        // The cast keeps the low 32 bits of the long, so values outside int range wrap around
        // rather than clamp.
        AppConfig.onBoardingNativeDesign = (int) config.getLong("on_boarding_native_design");
        AppConfig.videoSsDoneDialogNativeDesign = (int) config.getLong("video_ss_done_dialog_native_design");
        AppConfig.ctaBgColorNativeAd = config.getString("cta_bg_color_native_ad");
        AppConfig.homeNativeAdLayout = (int) config.getLong("home_screens_native_ad_layout");
        config.getLong("toggle_second_onboarding_native");
        AppConfig.nativeAdBgColorLight = config.getString("native_ad_bg_color_light");
        AppConfig.nativeAdBgColorDark = config.getString("native_ad_bg_color_dark");
        // The capping time is read from remote config and then raised to at least 30, so a
        // missing or smaller value yields 30; for example 10 becomes 30 and 45 stays 45.
        int i4 = (int) config.getLong("interstitial_capping_time");
        AppConfig.interstitialCappingTime = i4;
        if (i4 < 30) {
            AppConfig.interstitialCappingTime = 30;
        }
        AppConfig.appInterstitialAds = config.getBoolean("toggle_app_interstitial_ads");
        config.getBoolean("toggle_ss_screen_interstitial_ad");
        AppConfig.splashInterstitialAd = config.getBoolean("toggle_splash_screen_interstitial_ad_new");
        config.getBoolean("toggle_trimmer_screen_interstitial_ad");
        AppConfig.deleteRenameInterstitialAd = config.getBoolean("toggle_delete_rename_interstitial_ad");
        AppConfig.settingsInterAds = config.getBoolean("toggle_settings_inter_ads");
        AppConfig.appOpenAd = config.getBoolean("toggle_app_open_ad");
        AppConfig.collapsibleBanner = config.getBoolean("toggle_collapsible_banner");
        AppConfig.bottomBanner = config.getBoolean("toggle_bottom_banner");
        AppConfig.exitDialogBanner = config.getBoolean("toggle_exit_dialog_banner");
        return;
    }
}
