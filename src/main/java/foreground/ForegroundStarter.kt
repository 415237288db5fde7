/*
 * Promotes a service to the foreground under notification id 1010, so repeated calls replace the
 * same notification. From API 29 the media-projection type is declared; below that, 0 is passed
 * and ServiceCompat ignores the type.
 */
package foreground

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.ServiceCompat

/** Puts the screenshot service in the foreground as a media-projection service (API 29+). */
object ForegroundStarter {
    private const val NOTIFICATION_ID = 1010

    @JvmStatic
    fun start(service: Service, notification: Notification) {
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION else 0
        ServiceCompat.startForeground(service, NOTIFICATION_ID, notification, type)
    }
}
