/*
 * Records the screen as a foreground service: onCreate posts the control notification, registers
 * ActionReceiver and, when projectionData is set, builds a MediaRecorder writing MP4 into
 * Movies/MyScreenRecordings, then mirrors the screen into its input surface through a
 * MediaProjection virtual display and starts it. onStartCommand adds the floating overlay controls
 * when overlay permission and the setting allow, attaching FloatingTouchListener to the head.
 * Pause, resume and stop arrive as SR_ACTION_* broadcasts and update the recorder, the
 * notification, the overlay chronometer and the static recordingState, paused and stateListener
 * shared with other components. Stopping the projection leads to ProjectionCallback.onStop, which
 * finishes the file, saves its path and stops the service; onDestroy then removes the overlays.
 */
package com.ixvolix.newscreenrecorder.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.ixvolix.newscreenrecorder.activities.DialogActivity;
import com.ixvolix.newscreenrecorder.activities.MainActivity;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import recorder.core.common.AppPreferences;
import recorder.core.common.listeners.RecorderHandle;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

public class RecordingService extends Service {

    public static final SparseIntArray rotationMap = new SparseIntArray();
    /**
     * Projection consent result used to obtain the MediaProjection; onCreate sets up recording
     * only when this is non-null.
     */
    public static Intent projectionData;
    /**
     * Holds record, pause, resume or stop, and each change is passed to stateListener when one is
     * set.
     */
    public static String recordingState;

    //notified whenever the recording state changes
    public static RecorderHandle stateListener;

    static {
        //setting orientations
        rotationMap.append(Surface.ROTATION_0, 90);
        rotationMap.append(Surface.ROTATION_90, 0);
        rotationMap.append(Surface.ROTATION_180, 270);
        rotationMap.append(Surface.ROTATION_270, 180);
    }

    public MediaRecorder mediaRecorder;
    /**
     * Screen densityDpi, the same value passed to createVirtualDisplay.
     */
    public int density;
    /**
     * The recorder's video size and the virtual display's size both come from these, so encoded
     * frames match the mirrored display.
     */
    public static int screenWidth;
    public static int screenHeight;
    public MediaProjectionManager projectionManager;
    public MediaProjection mediaProjection;
    public ProjectionCallback projectionCallback;
    public VirtualDisplay virtualDisplay;
    /**
     * Set at the end of setup in onCreate; ProjectionCallback.onStop stops and releases the
     * recorder only while it is true.
     */
    public boolean recording = false;

    /**
     * Static pause flag that updateNotification reads to pick the Pause or Resume label; cleared
     * on stop and when the projection ends.
     */
    public static boolean paused = false;
    public ActionReceiver receiver;
    public WindowManager windowManager;
    public View floatingView;
    public View closeView;

    /**
     * Largest x for the floating window, the screen width minus the overlay layout's measured
     * width; it is set after the first layout pass and is zero before that.
     */
    public int maxX;
    public Group optionsGroup;
    public Context appContext;
    public ConstraintLayout rotateLayout;
    public ImageView pauseButton;
    public String outputFile = "";
    public CamcorderProfile profile;
    public Chronometer chronometer;
    /**
     * Chronometer base minus the time at pause, which is minus the elapsed time; resume adds it
     * back to the current time.
     */
    public long pausedElapsed;
    /**
     * Time of the last ACTION_DOWN on the floating head, written by FloatingTouchListener to
     * measure how long a press lasted.
     */
    public long lastTouchTime = 0L;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Reported as record as soon as the service is created, before any recorder exists.
        recordingState = "record";
        if (stateListener != null) {
            stateListener.onStateChanged("record");
        }

        receiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("SR_ACTION_PAUSE_RESUME");
        filter.addAction("SR_ACTION_STOP");
        // Not exported, so only broadcasts from this app reach the pause and stop handling.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        //run the service in the foreground with the recording controls notification
        updateNotification();

        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        // densityDpi goes to the virtual display so content renders there at the physical screen's
        // density.
        int screenDensity = metrics.densityDpi;
        density = screenDensity;

        // screenWidth and screenHeight come from c.q.a.Q and c.q.a.P and size both the encoder
        // output and the virtual display.
        screenWidth = c.q.a.Q(getApplicationContext());
        screenHeight = c.q.a.P(getApplicationContext());

        //noinspection WrongConstant
        projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        // Setup runs only with a consent result and only when not already recording; without
        // projectionData the service just shows its notification and overlay.
        if (projectionData != null && !recording) {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Free bytes on external storage are block size times available blocks, used below to
            // cap the file size.
            long bytesAvailable = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
            mediaRecorder = new MediaRecorder();
            try {
                // Output goes under the public Movies directory in MyScreenRecordings, which is
                // created on first use.
                String dirPath = Environment
                        .getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_MOVIES)
                        .toString() + File.separator + "MyScreenRecordings" + File.separator;
                File file = new File(dirPath);
                if (!file.exists()) {
                    file.mkdirs();
                }

                Calendar calendar = Calendar.getInstance();
                try {
                    // Names the file by day, month, year, hour, minute and second on a 12-hour
                    // clock with an AM/PM marker; if formatting throws, the file is named just
                    // .mp4 in the same directory.
                    String date = new SimpleDateFormat("dd_MM_yyyy_hh_mm_ss_a").format(calendar.getTime());
                    outputFile = dirPath.concat(date.concat(".mp4"));
                } catch (Exception e) {
                    outputFile = dirPath.concat(".mp4");
                }

                File mFile = new File(outputFile);
                //create the empty output file
                FileWriter fileWriter = new FileWriter(mFile);
                fileWriter.append("");
                fileWriter.flush();
                fileWriter.close();

                // Quality comes from the settings string: 360 and an empty value use QUALITY_LOW
                // and 123 uses QUALITY_HIGH; if the lookup throws, QUALITY_HIGH is used, and only
                // the profile's videoBitRate is used below.
                try {
                    //set the quality of the recorded video, user defined
                    switch (AppPreferences.getInstance(this).getVideoQuality()) {
                        case "1080":
                            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_1080P);
                            break;
                        case "720":
                            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_720P);
                            break;
                        case "480":
                            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
                            break;
                        case "360":
                            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
                            break;
                        case "123":
                            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
                            break;
                        case "":
                            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
                            break;
                    }
                } catch (Exception e) {
                    profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
                }

                // MediaRecorder needs its sources set before setOutputFormat and the size,
                // encoders and bit rate after it, so this order must stay; audio is added only
                // when enabled in settings and a test recording works, and the encoder is gated by
                // the same check so source and encoder stay paired.
                if (AppPreferences.getInstance(this).isAudioEnabled() && isAudioAvailable()) {
                    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                }
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setVideoSize(screenWidth, screenHeight);
                mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                if (AppPreferences.getInstance(this).isAudioEnabled() && isAudioAvailable()) {
                    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                }

                //picking up the bit rate from the camcorder profile
                mediaRecorder.setVideoEncodingBitRate(profile.videoBitRate);

                //setting frame rate based on user fps from the settings
                try {
                    // Frame rate is parsed from the settings string; a non-numeric value falls
                    // back to 30.
                    mediaRecorder.setVideoFrameRate(Integer.parseInt(AppPreferences.getInstance(this).getFrameRate()));
                } catch (Exception e) {
                    mediaRecorder.setVideoFrameRate(30);
                }

                // Caps the file 10,000,000 bytes below the free space, so 2,000,000,000 free bytes
                // give a 1,990,000,000-byte limit; reaching it triggers
                // MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED below.
                mediaRecorder.setMaxFileSize(bytesAvailable - 10000000);
                // 5 × 60 × 60 × 1000 = 18,000,000 ms, a five-hour limit.
                mediaRecorder.setMaxDuration(5 * 60 * 60 * 1000);

                mediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                    @Override
                    public void onInfo(MediaRecorder mr, int what, int extra) {
                        // On the size limit the recorder is stopped, reset, then prepared and
                        // started again; a failure in that restart is only logged.
                        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                            mediaRecorder.stop();
                            mediaRecorder.reset();
                            try {
                                mediaRecorder.prepare();
                                mediaRecorder.start();
                            } catch (IOException | IllegalStateException e) {
                                Log.i("AmbLogs", "initRecorder: exception: elseIFCond: " + e.getMessage());
                            }
                        }
                    }
                });

                int rotation = ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
                int orientation = rotationMap.get(rotation + 90);
                mediaRecorder.setOrientationHint(orientation);
                mediaRecorder.setOutputFile(outputFile);

                mediaRecorder.setOnErrorListener((mr, what, extra) -> {
                    if (what == MediaRecorder.MEDIA_ERROR_SERVER_DIED) {
                        Log.i("AmbLogs", "onError: 404");
                    }
                });

                // prepare must come after every setting and before getSurface is used for the
                // virtual display.
                mediaRecorder.prepare();
            } catch (Exception e) {
                Log.i("AmbLogs", "initRecorder: 377: " + e.getMessage() + " stackTrace: " + Arrays.toString(e.getStackTrace()));
                mediaRecorder.release();
                stopSelf();
                return;
            }

            projectionCallback = new ProjectionCallback();
            // RESULT_OK plus the stored consent intent yields the projection; the callback is
            // registered with a null handler, so it runs on the calling thread's looper.
            mediaProjection = projectionManager.getMediaProjection(Activity.RESULT_OK, projectionData);
            mediaProjection.registerCallback(projectionCallback, null);
            try {
                // The virtual display mirrors the screen into the recorder's input surface at the
                // same size and density; if creation throws, virtualDisplay stays null and the
                // recorder is not started.
                virtualDisplay = mediaProjection.createVirtualDisplay("amb_screen_recorder", screenWidth, screenHeight, screenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                        mediaRecorder.getSurface(), null, null);
            } catch (Exception e) {
                Log.i("AmbLogs", "Exception: createVirtualDisplay: 460: " + e.getMessage() + " stackTrace: " + Arrays.toString(e.getStackTrace()));
            }

            try {
                if (virtualDisplay != null && mediaRecorder != null) {
                    mediaRecorder.start();
                }
            } catch (Exception e) {
                Log.i("AmbLogs", "exceptionMessage390: " + e.getMessage());
            }

            // Set even when start was skipped or threw, so ProjectionCallback.onStop still runs
            // its stop-and-release path.
            recording = true;

        }
    }

    /**
     * Rebuilds the custom notification from the current paused flag and reposts it through
     * startForeground, so every pause or resume also refreshes the button label and icon; the
     * first call, in onCreate, puts the service in the foreground.
     */
    public void updateNotification() {
        Intent pauseResumeIntent = new Intent(this, MyBroadCastSender.class);
        pauseResumeIntent.setAction("SR_ACTION_PAUSE_RESUME");
        // Newer Android releases require an explicit mutability flag on PendingIntents;
        // FLAG_UPDATE_CURRENT refreshes an existing one with the same request code.
        PendingIntent pauseResumePendingIntent = PendingIntent.getBroadcast(this, 11, pauseResumeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent stopIntent = new Intent(this, MyBroadCastSender.class);
        stopIntent.setAction("SR_ACTION_STOP");
        PendingIntent stopPendingIntent = PendingIntent.getBroadcast(this, 12, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        RemoteViews notificationLayout = new RemoteViews(getPackageName(), R.layout.rec_notification_layout);
        notificationLayout.setOnClickPendingIntent(R.id.tvPause, pauseResumePendingIntent);
        notificationLayout.setOnClickPendingIntent(R.id.tvStop, stopPendingIntent);
        if (paused) {
            notificationLayout.setTextViewCompoundDrawables(R.id.tvPause, 0, R.drawable.ic_play, 0, 0);
            notificationLayout.setTextViewText(R.id.tvPause, "Resume");
        } else {
            notificationLayout.setTextViewCompoundDrawables(R.id.tvPause, 0, R.drawable.ic_pause, 0, 0);
            notificationLayout.setTextViewText(R.id.tvPause, "Pause");
        }

        String CHANNEL_ID = getString(R.string.recording_service_channel_id);
        String channelTitle = getString(R.string.recording_service_channel_name);
        // Notification channels exist only from Android O; creating the same channel again on
        // later calls adds no duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID, channelTitle, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_record_small)
                .setCustomBigContentView(notificationLayout)
                .setCustomContentView(notificationLayout);

        // Reusing id 1 replaces the earlier notification rather than adding another.
        startForeground(1, notificationBuilder.build());
    }


    //here's the main logic part (pause/resume/stop)
    public class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("AmbLogs", "onReceive:InRecordingService ");
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "SR_ACTION_PAUSE_RESUME":
                        Log.i("AmbLogs", "onReceive:ACTION_PAUSE_RESUME ");
                        // The paused flag picks the direction: resume when paused, otherwise
                        // pause; MediaRecorder pause and resume exist only from API 24, so older
                        // devices just get a toast and the flag stays as it was.
                        if (paused) {
                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    mediaRecorder.resume();

                                    // pauseButton and the overlay chronometer exist only when
                                    // onStartCommand built the overlay under these same two
                                    // conditions, so both are checked before using them.
                                    if (Settings.canDrawOverlays(context) && AppPreferences.getInstance(context).isFloatingControlsEnabled()) {
                                        pauseButton.setImageResource(R.drawable.ic_floating_pause);
                                        controlChronometer("resume");
                                    }
                                    recordingState = "resume";

                                    if (stateListener != null) {
                                        stateListener.onStateChanged(recordingState);
                                    }

                                    // The flag flips only after the recorder call returns, so a
                                    // resume that throws leaves the state unchanged.
                                    paused = false;
                                } else {
                                    Toast.makeText(context, "Your android version does not support this feature.", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                Toast.makeText(context, "Something went wrong while resuming", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    mediaRecorder.pause();

                                    if (Settings.canDrawOverlays(context) && AppPreferences.getInstance(context).isFloatingControlsEnabled()) {
                                        pauseButton.setImageResource(R.drawable.ic_floating_play);
                                        controlChronometer("pause");
                                    }
                                    recordingState = "pause";
                                    if (stateListener != null) {
                                        stateListener.onStateChanged(recordingState);
                                    }

                                    paused = true;
                                } else {
                                    Toast.makeText(context, "Your android version does not support this feature.", Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                Log.i("AmbLogs", "Something went wrong while trying to pause: 819 :" + e.getMessage() + Arrays.toString(e.getStackTrace()));
                                Toast.makeText(context, "Something went wrong while trying to pause", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Runs after either branch, even after a failure, so the notification
                        // label follows the paused flag.
                        updateNotification();

                        // Closes the notification shade after the tap.
                        Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                        sendBroadcast(closeDialog);
                        break;

                    case "SR_ACTION_STOP":
                        // Resets the overlay timer before the stop is reported.
                        controlChronometer("stop");

                        recordingState = "stop";
                        if (stateListener != null) {
                            stateListener.onStateChanged(recordingState);
                        }
                        paused = false;
                        // Stopping the projection below calls ProjectionCallback.onStop, which
                        // stops the recorder, saves the file path and opens DialogActivity.
                        stopSelf();
                        Intent intent1 = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                        sendBroadcast(intent1);
                        if (mediaProjection != null) {
                            mediaProjection.stop();
                        }

                        // MyNotificationService is started as a foreground service once recording
                        // stops.
                        Intent cardIntent = new Intent(getApplicationContext(), MyNotificationService.class);
                        ContextCompat.startForegroundService(getApplicationContext(), cardIntent);
                        break;
                }
            }
        }
    }

    //check is there any audio available to record
    public final boolean isAudioAvailable() {
        // Probe recorder on the microphone at 44100 Hz mono with a 44100-byte buffer; once built,
        // it is released in the finally block.
        AudioRecord testAudioRecord = new AudioRecord(
                MediaRecorder.AudioSource.MIC,
                44100,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_DEFAULT,
                44100
        );

        // the microphone counts as available only if a test recorder can actually start recording
        int testStat = testAudioRecord.getRecordingState();
        // A newly built recorder must report RECORDSTATE_STOPPED, otherwise the result stays false
        // even if startRecording works.
        boolean audioAvailable = (testStat == AudioRecord.RECORDSTATE_STOPPED);
        try {
            testAudioRecord.startRecording();
            if (testAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                testAudioRecord.stop();
                audioAvailable = false;
            }
            testAudioRecord.stop();
        } catch (Exception e) {
            // Any exception while starting or stopping the probe counts as no audio.
            return false;
        } finally {
            testAudioRecord.release();
        }
        return audioAvailable;
    }

    /**
     * The overlay is built only once, while floatingView is null, and only with overlay permission
     * and the setting on, so repeated start commands add no second window.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Settings.canDrawOverlays(this) && AppPreferences.getInstance(this).isFloatingControlsEnabled() && floatingView == null) {

            floatingView = LayoutInflater.from(this).inflate(R.layout.floating_recording_layout, null);
            closeView = LayoutInflater.from(this).inflate(R.layout.overlay_close_layout, null);

            // TYPE_APPLICATION_OVERLAY is required from Android O; earlier releases use
            // TYPE_PHONE.
            final int overlayFlag;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                overlayFlag = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                overlayFlag = WindowManager.LayoutParams.TYPE_PHONE;
            }

            // FLAG_NOT_FOCUSABLE leaves key input to the app underneath while the overlay still
            // takes touches.
            final WindowManager.LayoutParams floatingParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    overlayFlag,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
            );

            // With CENTER_VERTICAL | START, x counts from the left edge and y from the vertical
            // centre, so y 100 starts the head 100 px below centre.
            floatingParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
            floatingParams.x = 0;
            floatingParams.y = 100;

            final WindowManager.LayoutParams closeParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    overlayFlag,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
            );

            // With BOTTOM gravity, y 100 puts the close target 100 px above the bottom edge; it is
            // only added when the head is pressed.
            closeParams.gravity = Gravity.BOTTOM;
            closeParams.x = 0;
            closeParams.y = 100;

            // Kept in the field because FloatingTouchListener and onDestroy use the same
            // WindowManager.
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            windowManager.addView(floatingView, floatingParams);

            //now get the size of the screen
            Display display = windowManager.getDefaultDisplay();
            Point screenSize = new Point();
            display.getSize(screenSize);

            ImageView headView = floatingView.findViewById(R.id.fabHead);

            pauseButton = floatingView.findViewById(R.id.ivFPause);
            ImageView stopButton = floatingView.findViewById(R.id.ivFStop);
            ImageView homeButton = floatingView.findViewById(R.id.ivFHome);
            rotateLayout = floatingView.findViewById(R.id.relativeLayoutRotate);
            optionsGroup = floatingView.findViewById(R.id.groupOptions);
            chronometer = floatingView.findViewById(R.id.recChronometer);

            // Starts the overlay chronometer as soon as the overlay appears.
            controlChronometer("start");

            // Overlay buttons send the same actions as the notification buttons, addressed to
            // MyBroadCastSender.
            pauseButton.setOnClickListener(v -> {
                Intent pauseResumeIntent = new Intent(this, MyBroadCastSender.class);
                pauseResumeIntent.setAction("SR_ACTION_PAUSE_RESUME");
                sendBroadcast(pauseResumeIntent);
            });

            homeButton.setOnClickListener(v -> {
                Intent intent1 = new Intent(RecordingService.this, MainActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
            });

            stopButton.setOnClickListener(v -> {
                Intent stopIntent = new Intent(this, MyBroadCastSender.class);
                stopIntent.setAction("SR_ACTION_STOP");
                sendBroadcast(stopIntent);
            });


            RelativeLayout layout = floatingView.findViewById(R.id.layout);
            // Measured width is known only after layout, so maxX is computed in the first global
            // layout pass and the listener removes itself so this runs once; screen width 1080 and
            // layout width 180 give maxX 900.
            layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //now we know the size of the view
                    layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int width = layout.getMeasuredWidth();
                    maxX = screenSize.x - width;
                }
            });

            // Touches are taken on the head view only, yet dragging it moves the whole floating
            // window.
            headView.setOnTouchListener(new FloatingTouchListener(this, floatingParams, closeParams, headView));
        }

        // START_STICKY asks the system to recreate the service after it is killed, passing a null
        // intent.
        return START_STICKY;
    }


    /**
     * Started-only service; binding returns no interface.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs when the projection ends, after SR_ACTION_STOP or when the system ends capture; it
     * tears down the recorder, stores the output path and hands off to DialogActivity.
     */
    public class ProjectionCallback extends MediaProjection.Callback {
        @Override
        public void onStop() {
            // Only an active recording is stopped; stop can throw, for instance when nothing was
            // captured, so the error is logged and reset and release still run.
            if (recording) {
                recording = false;
                try {
                    mediaRecorder.stop();
                } catch (Exception e) {
                    Log.i("AmbLogs", "Exception: 430 " + e.getMessage() + " stackTrace: " + Arrays.toString(e.getStackTrace()));
                }
                mediaRecorder.reset();
                mediaRecorder.release();
            }

            mediaProjection = null;

            if (virtualDisplay != null) {
                virtualDisplay.release();

                if (mediaRecorder != null) {
                    mediaRecorder.release();
                }
                if (mediaProjection != null) {
                    mediaProjection.unregisterCallback(projectionCallback);
                    mediaProjection.stop();
                    mediaProjection = null;
                }

                recording = false;
                // The finished file path is stored under the videoFile preference key.
                SharedPreferences preferences = AppPreferences.getInstance(RecordingService.this).preferences;
                if (preferences != null) {
                    preferences.edit().putString("videoFile", outputFile).apply();
                }

                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service context.
                Intent didsIntent = new Intent(getApplicationContext(), DialogActivity.class);
                didsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(didsIntent);

            }
            // Clears pause state and stops the service whether or not a virtual display existed.
            paused = false;
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from onCreate; overlays are removed only when attached, since
        // removeView on a detached view throws.
        unregisterReceiver(receiver);
        if (Settings.canDrawOverlays(this)) {
            if (floatingView != null) {
                if (floatingView.isAttachedToWindow())
                    windowManager.removeView(floatingView);
            }

            if (closeView != null) {
                if (closeView.isAttachedToWindow())
                    windowManager.removeView(closeView);
            }
        }
    }

    /**
     * Does nothing when the overlay was never built, since chronometer is then null. The modes
     * move the base so paused spans are left out: pausing at 60,000 ms elapsed stores -60,000, and
     * resume sets the base to now minus 60,000 so counting continues from 00:01:00.
     */
    public final void controlChronometer(String mode) {
        if (chronometer != null) {
            switch (mode) {
                case "start":
                    chronometer.start();
                    break;

                case "pause":
                    chronometer.stop();
                    pausedElapsed = chronometer.getBase() - SystemClock.elapsedRealtime();
                    break;

                case "stop":
                    chronometer.setBase(SystemClock.elapsedRealtime());
                    break;

                case "resume":
                    chronometer.setBase(SystemClock.elapsedRealtime() + pausedElapsed);
                    chronometer.start();
                    break;
            }

            // The tick listener is set again on every call and replaces the previous one.
            chronometer.setOnChronometerTickListener(chronometer -> {

                // Shows elapsed time as HH:MM:SS with zero padding: 3,725,000 ms gives h 1, m 2, s
                // 5 and displays 01:02:05; hours above 99 print with more digits.
                long time = SystemClock.elapsedRealtime() - chronometer.getBase();
                long h = (time / 3600000);
                long m = (time - h * 3600000) / 60000;
                long s = (time - h * 3600000 - m * 60000) / 1000;
                String t = (h < 10 ? "0" + h : h) + ":" + (m < 10 ? "0" + m : m) + ":" + (s < 10 ? "0" + s : s);
                chronometer.setText(t);
            });
        }
    }
}
