/*
 * Takes a screenshot per launch. onCreate starts ScreenShotService with START, makes the system
 * bars transparent, builds a ScreenCapturer and asks for screen-capture consent with request code
 * 1001 through the capturer's activity. An approved result is wrapped in a CaptureTask and posted
 * to the main thread after 100 ms, while a refusal finishes the activity. onDestroy releases the
 * capturer's virtual display and sends STOP to the service.
 */
package com.ixvolix.newscreenrecorder.screenShot;

import android.content.Intent;
import android.graphics.Color;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import c.i.b.n;

import app.screen.recorder.capture.CaptureHelper;
import app.screen.recorder.screenshot.CaptureTask;
import app.screen.recorder.screenshot.ScreenCapturer;

public class ScreenshotActivity extends n {


    public static CaptureHelper captureHelper;
    public ScreenCapturer capturer;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // START goes out before anything else, so the foreground notification is requested before
        // the consent prompt appears.
        Intent serviceIntent = new Intent(this, ScreenShotService.class);
        serviceIntent.setAction("START");
        startService(serviceIntent);

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);

        capturer = new ScreenCapturer(this);
        capturer.listener = new ScreenCapturer.Listener() {
        };
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        // The result returns to onActivityResult below, where request code 1001 is checked.
        capturer.activity.startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 1001);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (capturer != null) {
            // Releasing and clearing the display ends any capture still mirroring the screen when
            // the activity goes away.
            if (capturer.virtualDisplay != null) {
                capturer.virtualDisplay.release();
                capturer.virtualDisplay = null;
            }
        }
        // The capture ends with this activity, after a refused consent as after a capture, so the
        // service started in onCreate is stopped too.
        Intent stopIntent = new Intent(this, ScreenShotService.class);
        stopIntent.setAction("STOP");
        startService(stopIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of 0 is RESULT_CANCELED and -1 is RESULT_OK; a cancellation for any request
        // code finishes the activity, and onDestroy then stops the service.
        if (resultCode == 0) {
            finish();
        } else {
            if (capturer != null) {
                if (requestCode == 1001 && resultCode == -1 && data != null) {
                    // start the capture shortly after the permission dialog closes
                    CaptureTask task = new CaptureTask(capturer, resultCode, data);
                    new Handler(Looper.getMainLooper()).postDelayed(task, 100L);
                }
            }
        }
    }
}
