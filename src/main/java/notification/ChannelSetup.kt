/*
 * Builds the brush service's notification channel, and the two apply methods set its light colour
 * and lock-screen visibility. They must run before the channel is registered with
 * NotificationManager, because the system keeps these settings once the channel exists.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi

/** The brush service's notification channel (API 26 and later). */
@RequiresApi(Build.VERSION_CODES.O)
object ChannelSetup {
    /**
     * Low importance lets the notification show without sound.
     */
    fun create(): NotificationChannel =
        NotificationChannel("brush.service.channel.id", "Pixo Brush", NotificationManager.IMPORTANCE_LOW)

    fun applySettings(channel: NotificationChannel) {
        channel.lightColor = Color.BLUE
    }

    fun applyExtras(channel: NotificationChannel) {
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
    }
}
