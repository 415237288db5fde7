/*
 * Keeps the screenshot flow in the foreground. A START intent creates a notification channel and
 * calls startForeground with a notification built through k_2 on API 26 and later, or with an
 * empty Notification before that. A STOP intent leaves the foreground, removing the notification,
 * and asks the service to stop. ScreenshotActivity sends START on create and STOP on destroy.
 */
package com.ixvolix.newscreenrecorder.screenShot;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import c.f.b.k_2;

public class ScreenShotService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.getAction().equals("START")) {
                String channel_id = "com.ixvolix.newscreenrecorder.screenShot";
                if (Build.VERSION.SDK_INT >= 26) {
                    // The channel is created on every START; creating a channel whose id already
                    // exists is allowed by the platform.
                    NotificationChannel notificationChannel = new NotificationChannel(channel_id, "My Background Service", NotificationManager.IMPORTANCE_NONE);
                    notificationChannel.setLightColor(Color.BLUE);
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                    ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
                    k_2 builder = new k_2(this, channel_id);
                    builder.c(2, true);
                    builder.e = k_2.b("Screen Recorder");
                    builder.c(Notification.FLAG_AUTO_CANCEL, false);
                    builder.c(2, true);
                    builder.m = "My group";
                    builder.n = false;
                    builder.w.defaults = -1;
                    builder.w.flags |= Notification.FLAG_SHOW_LIGHTS;
                    Notification notification = builder.a();
                    startForeground(2, notification);
                } else {
                    startForeground(1, new Notification());
                }
            } else if (intent.getAction().equals("STOP")) {
                stopForeground(true);
                // stopSelfResult stops the service only if startId is the latest start request, so
                // a START arriving after this STOP keeps it running.
                stopSelfResult(startId);
            }
        }
        // START_STICKY lets the system restart the service after it is killed, redelivering a null
        // intent, which the null check above turns into a no-op.
        return START_STICKY;
    }
}
