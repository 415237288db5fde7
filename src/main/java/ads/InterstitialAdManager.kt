/*
 * Keeps one shared interstitial ad for the app and decides whether it may be shown. loadAd fills
 * interstitialAd when the user is not premium, a network is present and no load is running. showAd
 * routes into showAdNow, which checks premium status, network, the interstitial and app-open
 * capping windows, the isShowing flag and the global ads switch. When every check passes and an ad
 * is cached, a loading dialog appears and ShowAdRunnable is posted 600 ms later; otherwise a load
 * may be started and onAdEnded receives a short reason string. The state lives in public fields
 * that code outside this object can also read and write, and reset clears it.
 */
package ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import com.ixvolix.newscreenrecorder.ads.AppOpenManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import config.AppConfig
import dialogs.DialogUtils
import helpers.WindowUtils
import logging.AdLogger
import prefs.AdPreferences
import app.media.ShowAdRunnable
import java.util.Calendar
import java.util.concurrent.TimeUnit

object InterstitialAdManager {

    /**
     * Millisecond timestamp of the last interstitial; 0 means none, which secondsSince turns into
     * a count far above any capping window.
     */
    @JvmField
     var lastShownTime: Long = 0
    /**
     * Ad waiting to be shown; while it is non-null, loadAd starts no new load.
     */
    @JvmField
     var interstitialAd: InterstitialAd? = null
    /**
     * Set when a load is requested and cleared by reset or the no-ad path, so a second load is not
     * requested while one is pending.
     */
    @JvmField
     var isLoading: Boolean = false
    /**
     * While true, showAdNow refuses with already_showing_ad.
     */
    @JvmField
     var isShowing: Boolean = false
    @JvmField
     var timer: CountDownTimer? = null
    /**
     * Main-looper handler that delays ShowAdRunnable; it is replaced on every accepted show.
     */
    @JvmField
     var handler: Handler? = null
    /**
     * Recomputed from AppConfig at the start of each showAdNow call.
     */
    @JvmField
     var cappingSeconds: Int = AppConfig.interstitialCappingTime
    /**
     * Set to false when a cached ad is about to be shown, and back to true by reset or the no-ad
     * path.
     */
    @JvmField
     var isAdAllowed: Boolean = true

    /**
     * Only Wi-Fi, cellular and Ethernet transports count; no active network, no capabilities or
     * any other transport returns false.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }

    @JvmStatic
    fun loadAd(activity: Activity, admobId: String) {
        // Both guards must hold, and a cached ad or a load in flight makes the call a no-op, so
        // callers may repeat it freely.
        if (AdPreferences.isPremium.not() && isNetworkAvailable(activity)) {
            if(interstitialAd == null && !isLoading ) {
                AdLogger.log(this, "Load interstitial called with: $admobId")
                // Set before the request so a call arriving before the callback sees a load in
                // progress.
                isLoading = true
                InterstitialAd.load(activity, admobId, AdRequest.Builder().build(),
                    AdLoadCallback(1))
            }
        }
    }


    fun reset() {
        lastShownTime = 0L
        // Also clears the app-open timestamp, so after reset neither capping window blocks the
        // next show.
        AppOpenManager.lastUsed = 0L
        interstitialAd = null
        isLoading = false
        isShowing = false
        isAdAllowed = true
        timer?.cancel()
        timer = null
    }


    /**
     * forceAdShow only skips the appInterstitialAds switch, and showAdNow still applies every
     * other gate. When the switch is off, onAdEnded gets on_dismissed at once. The default ad id
     * is read from resources on each call.
     */
    fun showAd(
        activity: Activity,
        admobId: String = activity.resources.getString(R.string.ad_low_mob_Interstitial_id),
        forceAdShow: Boolean = false,
        onAdEnded: (placement: String) -> Unit = {}
    ) {
        if (forceAdShow) {
            showAdNow(activity, admobId,onAdEnded)
        } else {
            if (AppConfig.appInterstitialAds.not()) {
                onAdEnded("on_dismissed")
                return
            }
            showAdNow(activity, admobId,onAdEnded)
        }
    }

    @JvmStatic
    fun secondsSince(time: Long): Int {
        return TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().timeInMillis - time).toInt()
    }



    private fun showAdNow(activity: Activity,
                          interstitialAdId: String,
                          onAdEnded: (placement: String) -> Unit) {
        // Example: a configured 5 becomes 10, and because the test below is strictly greater, an
        // ad shown exactly 10 seconds ago is still blocked.
        cappingSeconds = AppConfig.interstitialCappingTime
        // The interstitial capping never drops below 10 seconds
        if (cappingSeconds < 10)
            cappingSeconds = 10

        // Also requires more than 10 seconds since an app-open ad was last used and
        // AppConfig.adsEnabled; any failure falls through to the reason chain below.
        if (AdPreferences.isPremium.not() && isNetworkAvailable(activity) && secondsSince(
                lastShownTime
            ) > cappingSeconds && !isShowing && secondsSince(
                AppOpenManager.lastUsed
            ) > 10 && AppConfig.adsEnabled
        ) {

            if (interstitialAd != null) {
                isAdAllowed = false
                // The dialog is created once and kept in DialogUtils, so later shows reuse it
                // until the no-ad path dismisses and clears it.
                if (DialogUtils.loadingDialog == null) {
                    DialogUtils.loadingDialog = Dialog(activity).apply {
                        setContentView(R.layout.dialog_loading)
                        setCancelable(false)
                        window?.let { WindowUtils.setBackgroundColor(0 , it) }
                    }
                }
                // Exceptions from show are printed and ignored, so the ad is still posted.
                try {
                    DialogUtils.loadingDialog?.show()

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // ShowAdRunnable runs 600 ms later on the main thread.
                handler = Handler(Looper.getMainLooper())
                handler?.postDelayed(
                    ShowAdRunnable(
                        activity,
                        onAdEnded,
                        interstitialAdId,
                        13
                    ), 600
                )


            } else {

                if (!isLoading) {
                    loadAd(activity, interstitialAdId)
                }
                // Reported before the dialog is dismissed. The text usually ends in true because
                // loadAd has just set isLoading.
                onAdEnded("ad_is_null_loading_$isLoading")

                try {
                    DialogUtils.loadingDialog?.dismiss()
                    DialogUtils.loadingDialog = null
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
                isShowing = false
                isAdAllowed = true
            }
        } else {
            // Checks are tried in the same order as the gate above so the first failing one names
            // the reason.
            if (!isNetworkAvailable(activity)) {
                AdLogger.log(this, "network_error")
                onAdEnded("network_error")
            } else if (AdPreferences.isPremium) {
                AdLogger.log(this, "is_premium")
                onAdEnded("is_premium")
            } else if (secondsSince(lastShownTime) <= cappingSeconds) {
                AdLogger.log(this, "inter_capping")
                onAdEnded("inter_capping")
            } else if (isShowing) {
                AdLogger.log(this, "already_showing_ad")
                onAdEnded("already_showing_ad")
            } else if (secondsSince(AppOpenManager.lastUsed) <= 10) {
                AdLogger.log(this, "app_open_capping")
                onAdEnded("app_open_capping")
            } else {
                // Reached when the other checks pass but AppConfig.adsEnabled is false.
                onAdEnded("ads_disabled")
            }
        }
    }

}
