/*
 * Runs a face-cam overlay as a foreground service. A "START" intent posts a low-importance
 * notification, adds a floating camera window through WindowManager when overlay permission is
 * held, and binds a CameraX preview into the window's view finder. A "STOP" intent leaves the
 * foreground and stops the service. The overlay is built only while floatingView is null, and
 * onDestroy removes it again. The service itself is the LifecycleOwner the preview is bound to and
 * the object handed to the touch and click listeners, and isFrontCamera records which lens was
 * last requested.
 */
package com.ixvolix.newscreenrecorder.recording.setting.fenvodor.service

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.Group
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.MutableLiveData
import com.ixvolix.newscreenrecorder.recording.setting.fenvodor.customview.AmbFenvoDorView
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import display.screenHeight
import display.screenWidth
import app.obrelin.FenvoDorClickListener
import app.obrelin.FenvoDorDragListener as FenvoDorTouchListener
import overlay.ScreenSize
import app.recorder.RecorderState.sdkVersion
import state.isServiceRunning
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/*
 * Handles the opening of front camera and shows
 * the face cam overlay view to capture the face
 */
class FenvoDorService : LifecycleService() {

    /**
     * Assigned only during overlay setup in onStartCommand, so calling getViewFinder or bindCamera
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewFinder: AmbFenvoDorView
    /**
     * Set in the same block that adds floatingView, so onDestroy only dereferences it after the
     * view has been attached.
     */
    @JvmField
    var windowManager: WindowManager? = null
    @JvmField
    var floatingView: View? = null

    /**
     * Created only after the first bind, and only when CAMERA permission is granted; otherwise it
     * stays null.
     */
    var cameraExecutor: ExecutorService? = null
    @JvmField
    var isFrontCamera = true
    @JvmField
    var lastTimestamp: Long = 0

    fun getViewFinder(): AmbFenvoDorView {
        return viewFinder
    }

    /**
     * getInstance returns a future, and the listener runs on the main executor once the provider
     * is ready. unbindAll clears earlier use cases so that a lens switch replaces the old preview.
     * Binding to this service ties the camera's lifetime to the service's lifecycle.
     */
    @SuppressLint("UnsafeOptInUsageError")
    fun bindCamera(isFirstTime: Boolean) {
        // The argument names the lens to bind: true the front camera, false the back one.
        isFrontCamera = isFirstTime
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener(
            {
                // The listener only runs after the future has completed, so get() returns at once
                // here.
                val cameraProvider = cameraProviderFuture.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(getViewFinder().surfaceProvider)
                val cameraSelector = if (isFrontCamera) {
                    CameraSelector.DEFAULT_FRONT_CAMERA
                } else {
                    CameraSelector.DEFAULT_BACK_CAMERA
                }
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(this, cameraSelector, preview)
            },
            ContextCompat.getMainExecutor(this)
        )
    }

    /**
     * Both branches post under id 6, the same id as the pre-O fallback, so later calls update a
     * single notification. Recreating an existing channel with the same id does not add a second
     * channel. On Android 11 (R) and later, the camera foreground type is declared as well.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun startForegroundNotification() {
        /*Create Foreground Service notification*/
        val notificationChannel = NotificationChannel(
            "face.cam.service.channel.id",
            "Acme Face Cam",
            NotificationManager.IMPORTANCE_LOW
        )
        notificationChannel.lightColor = Color.BLUE
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val notificationService =
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
        notificationService.createNotificationChannel(notificationChannel)
        val mBuilder = NotificationCompat.Builder(
            this,
            "face.cam.service.channel.id"
        )
        mBuilder.setOngoing(true)
        val title = "Acme Face Cam"
        mBuilder.setContentTitle(title)
        mBuilder.setSmallIcon(R.drawable.ic_switch_cam)
        mBuilder.setAutoCancel(false)
        mBuilder.setOngoing(true)
        mBuilder.setGroup("My group")
        mBuilder.setGroupSummary(false)
        mBuilder.priority = NotificationCompat.PRIORITY_LOW
        val notification = mBuilder.build()

        /*start foreground service*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(
                6, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
            )
        } else {
            startForeground(6, notification)
        }
    }

    /**
     * Enters the foreground as soon as the service is created, before any intent is handled.
     */
    override fun onCreate() {
        super.onCreate()

        if (sdkVersion >= Build.VERSION_CODES.O) {
            startForegroundNotification()
        }
    }

    /**
     * The view is removed only if overlay permission is still held and the view is attached; a
     * null parent means it was never added.
     */
    override fun onDestroy() {
        super.onDestroy()
        isServiceRunning = false
        if (Settings.canDrawOverlays(this)) {
            floatingView?.let {
                if (it.parent != null) {
                    windowManager!!.removeView(floatingView)
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        Log.i("AcmeLogs-FenvoDorService", "onStartCommand: ")
        intent?.let {
            if (intent.action == "START") {
                /*startServiceForeground*/
                isServiceRunning = true
                if (sdkVersion >= Build.VERSION_CODES.O) {
                    startForegroundNotification()
                } else {
                    // Below Android O, an empty Notification is posted under the same id 6.
                    startForeground(6, Notification())
                }
                if (Settings.canDrawOverlays(this)) {
                    // The shared ScreenSize values are refreshed on every START, including when
                    // the overlay already exists.
                    ScreenSize.screenWidth = (screenWidth(this) - 50)
                    ScreenSize.screenHeight = screenHeight(this)
                    // Configure CameraX
                    if (floatingView == null) {
                        // A repeated START finds floatingView already set and skips this whole
                        // block, so only one overlay window is added.
                        floatingView =
                            LayoutInflater.from(this).inflate(R.layout.floating_camera_layout, null)

                        // Set the parameters for the window
                        val type = if (sdkVersion >= Build.VERSION_CODES.O) {
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        } else {
                            WindowManager.LayoutParams.TYPE_PHONE
                        }
                        // WRAP_CONTENT sizes the window to the inflated layout, and
                        // FLAG_NOT_FOCUSABLE keeps key input going to whatever is behind the
                        // overlay.
                        val layoutParams = WindowManager.LayoutParams(
                            WindowManager.LayoutParams.WRAP_CONTENT,            // Width
                            WindowManager.LayoutParams.WRAP_CONTENT,            // Height
                            type,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,  // Flags
                            PixelFormat.TRANSLUCENT                             // Pixel format
                        )
                        // With TOP|START gravity, x and y are offsets from the top-left corner;
                        // the touch listener receives this same layoutParams object.
                        layoutParams.gravity = Gravity.TOP or Gravity.START // Position the window
                        layoutParams.x = 0 // Initial x position
                        layoutParams.y = 0 // Initial y position

                        // Get an instance of the window manager
                        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

                        // Add the view to the window manager
                        windowManager!!.addView(floatingView, layoutParams)

                        // Must be assigned before bindCamera and the touch listener, both of which
                        // read it through getViewFinder.
                        viewFinder = floatingView!!.findViewById(R.id.viewFinder)
                        viewFinder.setControlItemsHidden(true)

                        val closeButton =
                            floatingView!!.findViewById<ImageFilterView>(R.id.ivCloseFenvoDor)
                        val switchButton =
                            floatingView!!.findViewById<ImageFilterView>(R.id.ivSwitchCam)
                        val controlsGroup = floatingView!!.findViewById<Group>(R.id.groupCamControls)


                        // Without CAMERA permission no preview is bound, but the window and its
                        // listeners are still set up.
                        if (ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.CAMERA
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            // true selects the front lens for the first bind.
                            bindCamera(true)
                            cameraExecutor = Executors.newSingleThreadExecutor()
                        }

                        /*set touch listener over viewFinder to listen to touch event*/
                        getViewFinder().setOnTouchListener(
                            FenvoDorTouchListener(
                                this, layoutParams, controlsGroup
                            )
                        )

                        /*set close button click listener to close the face cam*/
                        closeButton.setOnClickListener(
                            FenvoDorClickListener(
                                this,
                                0
                            )
                        )

                        /*set switch button click listener to switch the camera*/
                        switchButton.setOnClickListener(
                            FenvoDorClickListener(
                                this,
                                1
                            )
                        )
                    }
                }
            } else if (intent.action == "STOP") {
                // Passing true also removes the notification. stopSelfResult stops the service
                // only if startId belongs to the most recent start request.
                stopForeground(true)
                stopSelfResult(startId)
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed; the recreated
        // call then gets a null intent.
        return START_STICKY
    }

    companion object {
        @JvmField
        val runningState = MutableLiveData("false")
    }
}
