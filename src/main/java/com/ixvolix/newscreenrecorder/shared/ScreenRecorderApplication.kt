/*
 * Starts the app process. onCreate initialises ads, registers this object for activity lifecycle
 * events, launches storage work on IO coroutines, sets up Firebase and remote config, and
 * schedules two delayed runnables on the main looper. fetchRemoteConfig turns the XML defaults
 * resource into a key/value map, installs it as the defaults, then fetches and activates server
 * values and hands them to RemoteConfigApplier. The activity callbacks share state only through
 * AppConfig.isAppVisible. Hilt fills the injected fields during super.onCreate(), so they can be
 * used only after that call.
 */
package com.ixvolix.newscreenrecorder.shared

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import ads.InterstitialAdManager
import prefs.AdPreferences
import ads.nativead.NativeAdCallback
import app.callbacks2.ApplicationInitRunnable
import app.callbacks2.CycleStorageStates
import app.callbacks2.InitializeAppStorage
import app.callbacks2.SuccessCallback
import app.recorder.callbacks.RemoteConfigApplier
import app.settings.SettingsRepository
import config.AppConfig
import com.ixvolix.newscreenrecorder.ads.AppOpenManager
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.json.JSONException
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import prefs.PreferenceAccess

@HiltAndroidApp(Application::class)
class ScreenRecorderApplication : Hilt_ScreenRecorderApplication(), Application.ActivityLifecycleCallbacks {

    lateinit var sessoinStore: NativeAdCallback

    @Inject
    lateinit var adManager: InterstitialAdManager

    /**
     * Not injected; it is assigned near the end of onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appOpenManager: AppOpenManager

    @Inject
    lateinit var dataStoreManager: SettingsRepository

    companion object {
        /**
         * Assigned as the first step after super.onCreate; reading it before then throws.
         */
        lateinit var instance: ScreenRecorderApplication
    }

    fun fetchRemoteConfig() {
        // Returns before touching FirebaseRemoteConfig when no FirebaseApp exists; onCreate calls
        // FirebaseApp.initializeApp first so that this check passes there.
        if (FirebaseApp.getApps(this).isEmpty()) return
        val config = FirebaseRemoteConfig.getInstance()
        // Allows a new fetch once 3 seconds have passed since the previous one.
        config.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3L).build())
        val context: android.content.Context = this
        val hashMap = HashMap<String, String>()
        // Read the key/value entries of the defaults XML
        try {
            val resources = context.resources
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                val xml = resources.getXml(R.xml.remote_config_default)
                var eventType = xml.eventType
                var str: String? = null
                var str2: String? = null
                var str3: String? = null
                // The numbers are XmlPullParser event codes: 1 END_DOCUMENT, 2 START_TAG, 3
                // END_TAG and 4 TEXT. str holds the open tag name, str3 the key and str2 the
                // value. For example, <entry><key>a</key><value>b</value></entry> stores "a" ->
                // "b" when </entry> is reached.
                while (eventType != 1) {
                    if (eventType == 2) {
                        val name = xml.name
                        str = name
                    } else if (eventType == 3) {
                        if (xml.name == "entry") {
                            // An entry that is missing its key or its value is skipped with a
                            // warning. A repeated key overwrites the earlier value in the map.
                            if (str3 == null || str2 == null) Log.w(
                                "FirebaseRemoteConfig",
                                "An entry in the defaults XML has an invalid key and/or value tag."
                            ) else hashMap[str3] = str2
                            // Cleared after every entry so that a key or value cannot carry over
                            // into the next entry.
                            str3 = null
                            str2 = null
                        }
                        // Because this is cleared on every end tag, text that follows a closing
                        // tag is not taken as a key or value.
                        str = null
                    } else if (eventType == 4 && str != null) {
                        when (str) {
                            "key" -> str3 = xml.text
                            "value" -> str2 = xml.text
                            else -> Log.w(
                                "FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML."
                            )
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
            Log.e(
                "FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e
            )
        } catch (e2: IOException) {
            Log.e(
                "FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e2
            )
        }
        // Also runs after a parse error, so a partly filled or empty map is installed as the
        // defaults.
        try {
            config.setDefaultsAsync(hashMap)
        } catch (e3: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e3)
        }
        // Defaults are set before the fetch so that keys the server lacks still resolve. Only a
        // success listener is attached here; it wraps a RemoteConfigApplier built from this app
        // and this config.
        config.fetchAndActivate()
            .addOnSuccessListener(
                SuccessCallback(
                    1, RemoteConfigApplier(this, config)
                )
            )
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
        // When one activity opens another, the first pauses before the second resumes, so after
        // the switch the flag ends up true.
        AppConfig.isAppVisible = false
    }

    override fun onActivityResumed(activity: Activity) {
        AppConfig.isAppVisible = true
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        MobileAds.initialize(this)
        // Registers this object so the pause and resume overrides run for every activity.
        registerActivityLifecycleCallbacks(this)
        // The flag defaults to true when the key is absent, but becomes false when the preferences
        // object is null, which skips the IO work below.
        val sharedPreferences = PreferenceAccess.getInstance(this).preferences as android.content.SharedPreferences?
        val onBoardingShown = sharedPreferences?.getBoolean("showOnBoarding", true) ?: false

        if (onBoardingShown){
            // Runs on an IO thread, so onCreate does not wait for it.
            CoroutineScope(Dispatchers.IO).launch {
                CycleStorageStates(this@ScreenRecorderApplication)
            }
        }

        // Any exception here is only logged. A failure before the Handler posts skips remote
        // config and both delayed runnables, while the ad preference and app-open setup below
        // still run.
        try {
            val firebase = FirebaseAnalytics.getInstance(this)
            com.bumptech.glide.e_2.d = firebase
            com.bumptech.glide.e_2.e = 2

            FirebaseApp.initializeApp(this)
            fetchRemoteConfig()
            // Both runnables run on the main thread, 3 and 5 seconds after onCreate, with
            // arguments 0 and 1.
            Handler(Looper.getMainLooper()).postDelayed(ApplicationInitRunnable(this, 0), 3000)
            Handler(Looper.getMainLooper()).postDelayed(ApplicationInitRunnable(this, 1), 5000)

        } catch (e: Exception) {
            Log.i("AmbLogs", "Amb Application class: ${e.message}")
        }

        AdPreferences(this)
        appOpenManager = AppOpenManager(this)

        // Runs on its own coroutine, so it may overlap the earlier IO coroutine; no ordering
        // between the two is enforced.
        CoroutineScope(Dispatchers.IO).launch {
            InitializeAppStorage(this@ScreenRecorderApplication)
        }
    }

}
