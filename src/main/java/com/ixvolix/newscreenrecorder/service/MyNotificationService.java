/*
 * Runs a foreground service that shows a custom notification with record, screenshot, home and
 * exit buttons and, when overlay permission is granted, a draggable floating bubble. The
 * notification buttons fire broadcasts whose action names match those handled by ActionReceiver,
 * which is registered in onCreate and unregistered in onDestroy. Those handlers launch activities,
 * flip the static recording flag or stop the service. onStartCommand builds the notification and,
 * once per service instance, adds the bubble to the WindowManager. DragTouchListener moves the
 * bubble, treats short presses as taps that toggle the option buttons, snaps it to a side on
 * release and removes the overlay when it is dropped on a bottom close target.
 */
package com.ixvolix.newscreenrecorder.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.ixvolix.newscreenrecorder.activities.HomeActivity;
import com.ixvolix.newscreenrecorder.activities.InvisibleActivity;
import com.ixvolix.newscreenrecorder.screenShot.ScreenshotActivity;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import app.screen.recorder.capture.RecorderHandle;
import app.screen.recorder.overlay.HomeClickListener;
import app.screen.recorder.overlay.RecordClickListener;
import app.screen.recorder.overlay.ScreenshotClickListener;

public class MyNotificationService extends Service {

    /**
     * Static, so its value outlives this service instance; the record action flips it before
     * stopping the service.
     */
    public static boolean recordingActive = false;
    public Context appContext;
    public ActionReceiver actionReceiver;
    /**
     * Written on every ACTION_DOWN and read on ACTION_UP to measure how long the bubble was held.
     */
    public long lastTapTime = 0;
    public View floatingView, closeView;
    public WindowManager windowManager;
    public ConstraintLayout rotateLayout;
    public Group optionsGroup;
    /**
     * Static and only read here: the exit action stops it when it is non-null.
     */
    public static RecorderHandle recorder;
    /**
     * Despite its name, holds the display width minus the bubble's measured width, the largest x
     * that keeps the bubble fully on screen; it stays 0 until the first layout pass has run.
     */
    public int screenWidth;

    /**
     * Left empty and public because the system creates services through a public no-argument
     * constructor.
     */
    public MyNotificationService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        actionReceiver = new ActionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SR_ACTION_RECORD");
        intentFilter.addAction("SR_ACTION_SCREENSHOT");
        intentFilter.addAction("SR_ACTION_HOME");
        intentFilter.addAction("SR_ACTION_EXIT");
        // Registered as not exported, so other apps cannot send these actions to the receiver; the
        // matching unregister is in onDestroy.
        ContextCompat.registerReceiver(this, actionReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reached on stopSelf from the record action and on stopService from the exit action, so
        // the receiver and both overlay views are torn down in either case.
        unregisterReceiver(actionReceiver);
        // Views are removed only while still attached, because a drop on the close target may
        // already have removed them.
        if (android.provider.Settings.canDrawOverlays(MyNotificationService.this)) {
            if (floatingView != null && floatingView.isAttachedToWindow()) {
                windowManager.removeView(floatingView);
            }
            if (closeView != null && closeView.isAttachedToWindow()) {
                windowManager.removeView(closeView);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Intent recordIntent = new Intent(this, MyBroadCastSender.class);
        recordIntent.setAction("SR_ACTION_RECORD");
        // Each button gets its own request code, 12000 to 12003, so the four PendingIntents stay
        // distinct. FLAG_IMMUTABLE sets the mutability that newer Android versions require to be
        // stated explicitly.
        PendingIntent record = PendingIntent.getBroadcast(this, 12000, recordIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent screenshotIntent = new Intent(this, MyBroadCastSender.class);
        screenshotIntent.setAction("SR_ACTION_SCREENSHOT");
        PendingIntent screenshot = PendingIntent.getBroadcast(this, 12001, screenshotIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent homeIntent = new Intent(this, MyBroadCastSender.class);
        homeIntent.setAction("SR_ACTION_HOME");
        PendingIntent home = PendingIntent.getBroadcast(this, 12002, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent exitIntent = new Intent(this, MyBroadCastSender.class);
        exitIntent.setAction("SR_ACTION_EXIT");
        PendingIntent exit = PendingIntent.getBroadcast(this, 12003, exitIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The same RemoteViews serves as both the collapsed and the expanded notification content,
        // so all four buttons show in either state.
        RemoteViews notificationLayout = new RemoteViews(getPackageName(), R.layout.notification_layout);
        notificationLayout.setOnClickPendingIntent(R.id.tvRecord, record);
        notificationLayout.setOnClickPendingIntent(R.id.tvScreenshot, screenshot);
        notificationLayout.setOnClickPendingIntent(R.id.tvHome, home);
        notificationLayout.setOnClickPendingIntent(R.id.tvExit, exit);

        String CHANNEL_ID = getString(R.string.notification_service_channel_id);

        // Channels exist only from Android O. Creating a channel whose id already exists does not
        // duplicate it, so this can safely run on every start command.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String description = getString(R.string.notification_service_channel_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, description, importance);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_record_small)
                .setCustomBigContentView(notificationLayout)
                .setCustomContentView(notificationLayout);

        Notification notification = mBuilder.build();

        // Moves the service to the foreground with notification id 1; a later call with the same
        // id replaces that notification rather than adding another.
        startForeground(1, notification);

        // The floatingView null check keeps repeated start commands, including sticky restarts,
        // from inflating and adding a second bubble.
        if (android.provider.Settings.canDrawOverlays(MyNotificationService.this) && floatingView == null) {

            floatingView = LayoutInflater.from(MyNotificationService.this).inflate(R.layout.floating_notification_layout, null);
            closeView = LayoutInflater.from(MyNotificationService.this).inflate(R.layout.overlay_close_layout, null);

            final int LAYOUT_FLAG;
            // TYPE_APPLICATION_OVERLAY is the overlay window type from Android O on; older
            // versions use TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
            }
            // FLAG_NOT_FOCUSABLE lets key input and the back button pass to the app underneath
            // while the bubble still gets touches.
            final WindowManager.LayoutParams floatParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    LAYOUT_FLAG,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);

            final WindowManager.LayoutParams closeParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    LAYOUT_FLAG,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);


            // With START gravity, x is the offset from the left edge, and with CENTER_VERTICAL, y
            // is the offset from the vertical center; the drag code edits these two fields
            // directly.
            floatParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
            floatParams.x = 0;
            floatParams.y = 0;
            // The close target sits 100 px up from the bottom edge. It is added only on
            // ACTION_DOWN, not here.
            closeParams.gravity = Gravity.BOTTOM;
            closeParams.x = 0;
            closeParams.y = 100;

            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

            windowManager.addView(floatingView, floatParams);
            Display d = windowManager.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            Point size = new Point();
            // size.x is the display width later used to compute screenWidth.
            d.getSize(size);

            ImageView fabHead;
            fabHead = floatingView.findViewById(R.id.fabHead);
            final ImageView ivFRecord = floatingView.findViewById(R.id.ivFRecord);
            final ImageView ivFScreenshot = floatingView.findViewById(R.id.ivFScreenshot);
            final ImageView ivFHome = floatingView.findViewById(R.id.ivFHome);
            optionsGroup = floatingView.findViewById(R.id.groupOptions);
            rotateLayout = floatingView.findViewById(R.id.relativeLayoutRotate);

            ivFRecord.setOnClickListener(new RecordClickListener(MyNotificationService.this));

            // fabHead is passed along so the screenshot handler can reach the bubble's head image.
            ivFScreenshot.setOnClickListener(new ScreenshotClickListener(MyNotificationService.this, fabHead));
            ivFHome.setOnClickListener(new HomeClickListener(this));

            RelativeLayout layout = floatingView.findViewById(R.id.layout);
            // The bubble's width is known only after measurement, so the listener waits for the
            // first layout pass and then removes itself so that it runs once. Example: a display
            // 1080 px wide and a layout 160 px wide give screenWidth = 920.
            layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int layoutWidth = layout.getMeasuredWidth();
                    screenWidth = size.x - layoutWidth;
                }
            });

            // The head image also serves as the toggle icon, switching between the close shade and
            // the circle when the options open and close.
            final ImageView closeIcon = fabHead;
            fabHead.setOnTouchListener(new DragTouchListener(floatParams, closeParams, closeIcon));
        }
        return START_STICKY;
    }

    /**
     * Holds the bubble's position at touch-down and the raw touch point. Each move then places the
     * bubble at that start position plus the finger's raw displacement.
     */
    public class DragTouchListener implements View.OnTouchListener {

        private final WindowManager.LayoutParams floatParams, closeParams;
        private final ImageView closeIcon;

        public int startX, startY;
        public float touchRawX, touchRawY;

        public DragTouchListener(WindowManager.LayoutParams floatParams, WindowManager.LayoutParams closeParams, ImageView closeIcon) {

            this.floatParams = floatParams;
            this.closeParams = closeParams;
            this.closeIcon = closeIcon;

        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTapTime = System.currentTimeMillis();
                    // Start values are saved so that each move is computed from touch-down rather
                    // than accumulated, which keeps rounding errors from drifting.
                    startX = floatParams.x;
                    startY = floatParams.y;
                    touchRawX = motionEvent.getRawX();
                    touchRawY = motionEvent.getRawY();

                    // The close target appears as soon as the bubble is pressed; every ACTION_UP
                    // path removes it again.
                    if (!closeView.isAttachedToWindow()) {
                        windowManager.addView(closeView, closeParams);
                    }
                    // Returning true on ACTION_DOWN is what makes the view receive the following
                    // MOVE and UP events.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // The bubble's background is cleared while dragging and restored on ACTION_UP.
                    rotateLayout.setBackgroundResource(0);
                    // Raw screen coordinates are used because the view itself moves, so
                    // view-relative coordinates would shift under the finger. Example: down at raw
                    // x 200 with start x 0, then moved to raw x 350, gives floatParams.x = 150.
                    int deltaX = Math.round(motionEvent.getRawX() - touchRawX);
                    int deltaY = Math.round(motionEvent.getRawY() - touchRawY);
                    floatParams.x = startX + deltaX;
                    floatParams.y = startY + deltaY;

                    windowManager.updateViewLayout(floatingView, floatParams);

                    return true;

                case MotionEvent.ACTION_UP:
                    rotateLayout.setBackgroundResource(R.drawable.bg_floating);
                    // Snap to the nearer horizontal edge
                    float middle = screenWidth / 2;
                    // x is only compared against 0 below to pick a side. The right-side position
                    // written to floatParams comes from c.q.a.Q(appContext), not from x.
                    float x;
                    if (floatParams.x >= middle) {
                        x = screenWidth;
                    } else {
                        x = 0;
                    }

                    // A quick tap toggles the option buttons
                    long clickDuration = System.currentTimeMillis() - lastTapTime;
                    // Any press shorter than 500 ms counts as a tap, however far the finger moved.
                    // Example: a 300 ms press toggles the options, while a 700 ms press is handled
                    // as a drag release.
                    if (clickDuration < 500) {

                        if (closeView != null && closeView.isAttachedToWindow()) {
                            windowManager.removeView(closeView);
                        }

                        if (x == 0) {

                            // On the left, the layout is drawn unflipped; on the right,
                            // setScaleX(-1) mirrors it so the options open toward the screen.
                            rotateLayout.setScaleX(1.0f);
                            if (!optionsGroup.isShown()) {
                                optionsGroup.setVisibility(View.VISIBLE);
                                closeIcon.setImageResource(R.drawable.ic_close_shade);
                                floatParams.x = 0;
                                // Starts a 4-second timer that hides the options if they are still
                                // showing when it ends. Closing the options by tapping does not
                                // cancel it.
                                CountDownTimer timer = new HideTimer(4000, 1000);
                                timer.start();
                            } else {
                                optionsGroup.setVisibility(View.GONE);
                                closeIcon.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_floating_circle));
                                floatParams.x = 0;
                            }

                        } else {

                            rotateLayout.setScaleX(-1.0f);
                            if (!optionsGroup.isShown()) {
                                // The bubble is pinned to the right side at the position given by
                                // c.q.a.Q(appContext), not at the computed x.
                                floatParams.x = c.q.a.Q(appContext);
                                closeIcon.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_close_shade));
                                optionsGroup.setVisibility(View.VISIBLE);
                                // The timer has the same 4-second hide behavior as on the left
                                // side.
                                CountDownTimer timer = new ShowTimer(4000, 1000);
                                timer.start();
                            } else {
                                rotateLayout.setScaleX(-1.0f);
                                floatParams.x = c.q.a.Q(appContext);
                                closeIcon.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_floating_circle));
                                optionsGroup.setVisibility(View.GONE);
                            }
                        }
                    } else {

                        // A long press ends as a drag: the bubble snaps to the chosen side without
                        // touching the options.
                        if (x == 0) {
                            rotateLayout.setScaleX(1.0f);
                            floatParams.x = 0;
                        } else {
                            rotateLayout.setScaleX(-1.0f);
                            floatParams.x = c.q.a.Q(appContext);
                        }

                        View firstView = floatingView;
                        View secondView = closeView;

                        int[] location1 = new int[2];
                        int[] location2 = new int[2];

                        firstView.getLocationOnScreen(location1);
                        secondView.getLocationOnScreen(location2);

                        // Both rectangles are built from on-screen positions and measured sizes,
                        // so the overlap test works in screen coordinates whatever each window's
                        // gravity is. intersect also shrinks rect1, which is no longer used
                        // afterward.
                        Rect rect1 = new Rect(location1[0], location1[1],
                                location1[0] + firstView.getMeasuredWidth(),
                                location1[1] + firstView.getMeasuredHeight());
                        Rect rect2 = new Rect(location2[0], location2[1],
                                location2[0] + secondView.getMeasuredWidth(),
                                location2[1] + secondView.getMeasuredHeight());
                        // A true result means the bubble overlaps the close target on release.
                        Boolean res = rect1.intersect(rect2);

                        // Dropped onto the close target: remove the overlay
                        if (res) {
                            // Only the windows are removed here; the service and its notification
                            // keep running until the exit action or a record action stops it.
                            if (closeView != null && closeView.isAttachedToWindow()) {
                                windowManager.removeView(closeView);
                            }
                            if (floatingView != null && floatingView.isAttachedToWindow()) {
                                windowManager.removeView(floatingView);
                            }
                        } else {
                            if (closeView != null && closeView.isAttachedToWindow()) {
                                windowManager.removeView(closeView);
                            }
                        }
                    }
                    // The snapped x is pushed to the window for every ACTION_UP path, tap or drag,
                    // while the floating view is still attached.
                    if (floatingView.isAttachedToWindow()) {
                        windowManager.updateViewLayout(floatingView, floatParams);
                    }
                    return true;

                default:
                    break;
            }

            // Other actions, such as ACTION_CANCEL, are not consumed, so the background cleared
            // during a move is not restored in that case.
            return false;
        }

        /**
         * Its interval ticks do nothing, so only onFinish matters. It hides the options only if
         * they are still visible when it fires.
         */
        public class HideTimer extends CountDownTimer {

            HideTimer(long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // isShown is checked because the user may already have closed the options with a
                // tap during the 4 seconds.
                if (optionsGroup.isShown()) {
                    optionsGroup.setVisibility(View.GONE);
                    closeIcon.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_floating_circle));
                }
            }
        }

        /**
         * Used on the right side with the same 4-second behavior as HideTimer.
         */
        public class ShowTimer extends CountDownTimer {

            ShowTimer(long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (optionsGroup.isShown()) {
                    closeIcon.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_floating_circle));
                    optionsGroup.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs on the service's context, so the activities it starts need FLAG_ACTIVITY_NEW_TASK. Its
     * ACTION_CLOSE_SYSTEM_DIALOGS broadcasts ask the system to close open system dialogs, such as
     * the notification shade.
     */
    public class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "SR_ACTION_RECORD":
                        // The flag is flipped before stopSelf, so the activity launched next sees
                        // the new value through the static field.
                        recordingActive = !recordingActive;
                        // Stopping the service runs onDestroy, which removes the bubble and
                        // unregisters this receiver.
                        stopSelf();
                        startActivity(new Intent(MyNotificationService.this, InvisibleActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        Intent it1 = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                        sendBroadcast(it1);
                        break;
                    case "SR_ACTION_SCREENSHOT":
                        Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                        sendBroadcast(it);
                        Intent viewIntent = new Intent(getApplicationContext(), ScreenshotActivity.class);
                        viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Started from the application context, which also requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        getApplicationContext().startActivity(viewIntent);
                        break;
                    case "SR_ACTION_HOME":
                        startActivity(new Intent(MyNotificationService.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        Intent intHome = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                        sendBroadcast(intHome);
                        break;
                    case "SR_ACTION_EXIT":
                        // The recorder is stopped before the service itself, and only when one has
                        // been set.
                        if (recorder!= null)
                            recorder.stop();
                        Intent intExit = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                        sendBroadcast(intExit);

                        Intent intent1 = new Intent(getApplicationContext(), MyNotificationService.class);
                        // stopService on this same class ends the service, and onDestroy then
                        // removes the overlay and unregisters this receiver.
                        getApplicationContext().stopService(intent1);
                        break;
                    // Actions that match no case, including an empty string, are ignored.
                    case "":
                        break;
                }
            }
        }
    }

}
