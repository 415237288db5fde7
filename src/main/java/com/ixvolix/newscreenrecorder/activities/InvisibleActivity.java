/*
 * Checks free storage and asks the user for screen-capture consent. On approval it hands the
 * consent result to RecordingService through its static projectionData field and passes an intent
 * for RecordingService to a.c. When overlays are permitted, a countdown view is added to the
 * window manager as a floating window before the consent prompt, kept hidden until consent
 * arrives, counted down, and removed before the service intent is sent. A refused consent sends an
 * intent for MyNotificationService instead. The overlayView field links onCreate, which adds the
 * view, to removeOverlay, which takes it off.
 */
package com.ixvolix.newscreenrecorder.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import c.f.c.a;

import com.ixvolix.newscreenrecorder.service.MyNotificationService;
import com.ixvolix.newscreenrecorder.service.RecordingService;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import app.screen.recorder.Preferences;

public class InvisibleActivity extends Activity {

    public TextView countdownText;
    public View countdownContainer;
    public WindowManager.LayoutParams layoutParams;
    public Animation zoomAnimation;
    private View overlayView;

    /**
     * Removes the floating view through the same application-context window manager that added it,
     * then clears the field so a second call does nothing.
     */
    private void removeOverlay() {
        if (overlayView != null) {
            ((WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE)).removeView(overlayView);
            overlayView = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);

        zoomAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_txt);

        // Free space is free blocks times block size, and recording needs more than 15,000,000
        // bytes: with 4,096-byte blocks, 3,663 free blocks give 15,003,648 and pass, while 3,662
        // give 14,999,552 and fail.
        StatFs iStat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = iStat.getBlockSizeLong();
        if (iStat.getAvailableBlocksLong() * blockSize > 15000000) {
            if (Settings.canDrawOverlays(this)) {
                int layoutFlag;
                // Android O and later require TYPE_APPLICATION_OVERLAY for windows drawn over
                // other apps; older releases use TYPE_PHONE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutFlag = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    layoutFlag = WindowManager.LayoutParams.TYPE_PHONE;
                }


                LayoutInflater inflater = LayoutInflater.from(this);
                // Inflated with no parent because the window manager, not a view group, becomes
                // its parent.
                View mOverlayView = inflater.inflate(R.layout.countdown_layout, null);
                countdownContainer = mOverlayView.findViewById(R.id.countdownContainer);
                countdownText = mOverlayView.findViewById(R.id.tvCountDown);

                // Sized to its content and not focusable, so it never takes key focus from the app
                // underneath.
                layoutParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        layoutFlag,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT
                );

                WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
                windowManager.addView(mOverlayView, layoutParams);
                overlayView = mOverlayView;

                // Hidden until consent is given, so the overlay is attached but blank while the
                // consent dialog is up.
                if (countdownContainer != null) {
                    countdownContainer.setVisibility(View.GONE);
                }
            }
            MediaProjectionManager mProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // The consent prompt is requested whether or not overlay permission exists; request
            // code 2 matches the check in onActivityResult.
            startActivityForResult(mProjectionManager.createScreenCaptureIntent(), 2);
        } else {
            Toast.makeText(this, "Not enough space to record. You need to delete some files", Toast.LENGTH_SHORT).show();
            finishAffinity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // Two seconds is the fallback when the stored countdown is missing or not an
                // integer.
                int countDown = 2;
                try {
                    countDown = Integer.parseInt(Preferences.getInstance(this).getCountdown());
                } catch (Exception ignored) {
                }

                // The consent result is left in a static field on RecordingService; the service
                // intent sent later carries no extras.
                RecordingService.projectionData = data;
                moveTaskToBack(true);
                if (Settings.canDrawOverlays(this)) {
                    try {
                        if (countdownContainer != null) {
                            countdownContainer.setVisibility(View.VISIBLE);
                        }

                        // Runs for countDown + 1 seconds with one tick per second, so the default
                        // of 2 gives a 3,000 ms timer; each tick shows the remaining milliseconds
                        // divided by 1000 with integer division, so 2,999 ms shows 2.
                        new CountDownTimer((countDown + 1) * 1000, 1000) {
                            public void onTick(long millisUntilFinished) {

                                countdownText.startAnimation(zoomAnimation);
                                countdownText.setText(String.valueOf(millisUntilFinished / 1000));
                            }

                            // The container is copied into a local before the block passed to
                            // runOnUiThread hides it and removes the overlay; the service intent
                            // follows.
                            public void onFinish() {
                                View countView = countdownContainer;
                                InvisibleActivity.this.runOnUiThread(() -> {
                                    if (countView != null) {
                                        countView.setVisibility(View.GONE);
                                    }
                                    removeOverlay();
                                });
                                Intent serviceIntent4 = new Intent(getApplicationContext(), RecordingService.class);
                                a.c(getApplicationContext(), serviceIntent4);
                            }
                        }.start();
                    } catch (Exception e) {
                        Log.i("AmbLogs", "onActivityResult: " + e.getMessage());
                    }
                } else {
                    // Without overlay permission there is no countdown, and the service intent
                    // goes out at once.
                    removeOverlay();
                    Intent serviceIntent3 = new Intent(getApplicationContext(), RecordingService.class);
                    a.c(getApplicationContext(), serviceIntent3);
                }
            } else {
                // On a refused consent, any overlay is removed and MyNotificationService is
                // targeted instead of RecordingService.
                removeOverlay();
                Intent serviceIntent2 = new Intent(getApplicationContext(), MyNotificationService.class);
                a.c(getApplicationContext(), serviceIntent2);
            }

            // Any result for request 2 ends the activity and drops its task from recents; other
            // request codes still reach finish below.
            finishAndRemoveTask();
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
