/*
 * Runs once per process start and prepares app-wide services before any screen opens. It starts
 * Firebase and the Mobile Ads SDK, each in its own try/catch that only logs a failure so startup
 * continues. It then builds AppConfig and AppOpenManager with the application context. On Android
 * O and later it registers three notification channels at default importance: the default one, the
 * notification-service one and the recording-service one.
 */
package com.ixvolix.newscreenrecorder

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.util.Log

import com.ixvolix.newscreenrecorder.ads.AppOpenManager
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R

import recorder.core.app.AppConfig

class MyApplicationClass : Application() {
    override fun onCreate() {
        super.onCreate()

        try {
            FirebaseApp.initializeApp(this)
        } catch (e: Exception) {
            Log.i("TAG", "onCreate: ${e.message}")
        }
        // Built with the application context. The instance is not kept in this class.
        AppConfig(this)
        try {
            // A failure here is only logged, so the app-open manager and the notification channels
            // are still set up.
            MobileAds.initialize(this)
        } catch (e: Exception) {
            Log.i("MyApplication.TAG", "onCreate: Oh no !!!!")
        }
        // Receives the Application itself and is not stored here.
        AppOpenManager(this)

        // NotificationChannel and createNotificationChannel exist only from API 26. On older
        // versions the block is skipped, because notifications there need no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            val channelId = getString(R.string.default_notification_channel_id)
            // Id and visible name come from string resources. A notification is shown only if it
            // names this same id.
            val channelName: CharSequence =
                getString(R.string.default_notification_channel_name)
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists does not add a second one, so repeating
            // this on every launch leaves a single channel per id.
            try {
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            } catch (e: java.lang.Exception) {
                // The catch branch repeats the identical call once.
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }
        }

        // Same pattern as above, for the notification-service channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            val channelId = getString(R.string.notification_service_channel_id)
            val channelName: CharSequence =
                getString(R.string.notification_service_channel_name)
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            try {
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            } catch (e: java.lang.Exception) {
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }
        }


        // Third channel, for the recording service. IMPORTANCE_DEFAULT lets its notifications make
        // sound without popping up over other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            val channelId = getString(R.string.recording_service_channel_id)
            val channelName: CharSequence =
                getString(R.string.recording_service_channel_name)
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            try {
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            } catch (e: java.lang.Exception) {
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }
        }
    }
}
