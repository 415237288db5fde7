/*
 * Runs a foreground service that draws over other apps: a small brush icon window and a
 * full-screen canvas layout with shape, brush, eraser, undo/redo, clear and screenshot controls. A
 * START intent posts the notification and, if overlay permission is granted, inflates both layouts
 * once, attaches only the icon window, caches every control in fields and wires each one to a
 * listener object that receives this service plus an integer code. The fields are public, many as
 * @JvmField, so code holding the service can reach the cached views. selectShape, resetTopIcons
 * and the two tint callbacks update the toolbar tints. STOP ends the service and writes default
 * tool settings to preferences, and CLOSE_CANVAS swaps the canvas back for the icon.
 */
package com.ixvolix.newscreenrecorder.tool.service

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R

import com.bumptech.glide.e_2

import drawing.UndoRedoListener

import app.recorder.RecorderState

import prefs.PreferenceAccess

import ui.ViewUtils

import notification.ChannelSetup

import app.brush.BrushMenuClickListener
import app.brush.BrushSeekBarListener
import app.brush.ColorSelectionListener
import brush.MovingCanvasListener
import com.obbetor.screen_recorder.floatingcontrol.brush.AmbCanvasView

class BrushService : Service(), UndoRedoListener {
    companion object {
        /** Read by BrushMenuClickListener before each action; it only names the state. */
        const val DEFAULT_STATE = 0
    }

    var pendingCount = 0
    var startTime: Long = 0

    @JvmField
    var windowManager: WindowManager? = null
    @JvmField
    var canvasLayoutView: View? = null
    /**
     * Small icon overlay; it is the only window attached on START, and CLOSE_CANVAS re-adds it
     * with floatingParams.
     */
    @JvmField
    var floatingBrushView: View? = null
    /**
     * Kept as a field, unlike the other two LayoutParams, because CLOSE_CANVAS needs it to re-add
     * the icon later.
     */
    @JvmField
    var floatingParams: WindowManager.LayoutParams? = null

    /**
     * Cleared in onDestroy when the canvas is detached, and checked before CLOSE_CANVAS swaps the
     * canvas for the icon.
     */
    @JvmField
    var canvasVisible = false
    /**
     * Drawing surface inside the canvas layout; selectShape sets its drawMode and shapeType.
     */
    @JvmField
    var canvasView: AmbCanvasView? = null

    /**
     * Top panel buttons; resetTopIcons tints all three white, and selectShape also swaps the
     * shapes button's image to the chosen shape.
     */
    @JvmField
    var shapesButton: ImageView? = null
    @JvmField
    var brushOptionsButton: ImageView? = null
    @JvmField
    var eraserOptionsButton: ImageView? = null

    /**
     * Shape picker buttons; selectShape tints the picked one orange and the other three white.
     */
    var rectangleButton: ImageView? = null
    var ellipseButton: ImageView? = null
    var circleButton: ImageView? = null
    var lineButton: ImageView? = null

    /**
     * Tinted white or gray by updateUndoTint and updateRedoTint as the canvas reports whether each
     * action is available.
     */
    var undoButton  : ImageView? = null
    var redoButton  : ImageView? = null

    // Layouts
    @JvmField
    var shapeLayout     : ConstraintLayout? = null
    @JvmField
    var paintBrushLayout: ConstraintLayout? = null
    @JvmField
    var eraserLayout    : ConstraintLayout? = null

    // Drawing Controls
    @JvmField
    var shapeSizeBar      : SeekBar? = null
    @JvmField
    var shapeOpacityBar   : SeekBar? = null
    var shapeColorBar     : ColorSeekBar? = null

    @JvmField
    var paintSizeBar      : SeekBar? = null
    @JvmField
    var paintOpacityBar   : SeekBar? = null
    var paintColorBar     : ColorSeekBar? = null

    @JvmField
    var eraserSizeBar     : SeekBar? = null

    var clearAllButton    : Button? = null

    var screenshotButton  : ImageView? = null

    override fun onBind(intent: Intent?): IBinder? {
        TODO("Not yet implemented")
    }

    /**
     * On API 26 and later the service enters the foreground here, before any intent arrives; on
     * earlier versions this call does nothing and START posts a bare notification instead.
     */
    override fun onCreate() {
        super.onCreate()
        showForegroundNotification()
    }

    /**
     * Detaches both overlay windows when the service is destroyed, which is how STOP clears them
     * from the screen; each view is removed only if it has a parent, since WindowManager throws
     * when asked to remove a view it does not hold.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (Settings.canDrawOverlays(this)) {
            canvasLayoutView?.takeIf { it.parent != null }?.let {
                windowManager?.removeView(it)
                canvasVisible = false
            }
            floatingBrushView?.takeIf { it.parent != null }?.let {
                windowManager?.removeView(it)
            }
        }
    }

    /**
     * onCreate, START and the pre-26 branch all use id 7, so repeated calls replace the same
     * foreground notification instead of posting another.
     */
    fun showForegroundNotification() {
        val notificationId = 7
        // Below API 26 the method does nothing; notification channels only exist from API 26 on.
        if (RecorderState.sdkVersion >= 26) {
            val channelId = "brush.service.channel.id"

            val channel = ChannelSetup.create()
            ChannelSetup.applySettings(channel)
            ChannelSetup.applyExtras(channel)
            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            nm.createNotificationChannel(channel)

            val notification = NotificationCompat.Builder(this, channelId)
                .setOngoing(true)
                .setContentTitle("Pixo Brush")
                .setSmallIcon(R.drawable.ic_brush)
                .setAutoCancel(false)
                .setOngoing(true)
                .setGroup("My group")
                .setGroupSummary(false)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .build()

            startForeground(notificationId, notification)
        }
    }

    /**
     * Dispatches on intent.action; the CLOSE_CANVAS check is a separate if, so it runs after START
     * or STOP have been tested. START_STICKY asks the system to recreate the service after it is
     * killed, and such a restart can pass a null intent, which lands in the final else branch.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (intent != null) {

            if (intent.action == "START") {
                if (RecorderState.sdkVersion >= 26) {
                    showForegroundNotification()
                } else {
                    startForeground(7, Notification())
                }

                if (Settings.canDrawOverlays(this)) {

                    // Inflation and window setup happen once per service instance; a second START
                    // finds canvasLayoutView set and only re-posts the notification.
                    if (canvasLayoutView == null) {

                        canvasLayoutView = LayoutInflater.from(this)
                            .inflate(R.layout.new_brush_layout, null)
                        floatingBrushView = LayoutInflater.from(this).inflate(R.layout.floating_brush_layout, null)

                        // From API 26 overlays must use TYPE_APPLICATION_OVERLAY; older versions
                        // use TYPE_PHONE.
                        val wmType = if (RecorderState.sdkVersion >= 26) {
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        } else {
                            WindowManager.LayoutParams.TYPE_PHONE
                        }
                        // Full-screen canvas params anchored at the top-left with no offset;
                        // FLAG_NOT_FOCUSABLE keeps the window from taking input focus, so key
                        // events go to the window behind.
                        val wmParamsCanvas = WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                            wmType,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            PixelFormat.TRANSLUCENT
                        )
                        wmParamsCanvas.gravity = Gravity.TOP or Gravity.START
                        wmParamsCanvas.x = 0
                        wmParamsCanvas.y = 0

                        // Icon window sized to its content, pinned to the start edge and centred
                        // vertically; with CENTER gravity, y = 200 moves it 200 px below the
                        // centre.
                        floatingParams = WindowManager.LayoutParams(
                            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                            wmType,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            PixelFormat.TRANSLUCENT
                        )
                        floatingParams!!.gravity = Gravity.START or Gravity.CENTER
                        floatingParams!!.x = 0
                        floatingParams!!.y = 200

                        // Bottom-anchored params with y = 300, which places the window 300 px
                        // above the bottom edge; they are never attached here and only go to the
                        // touch listener.
                        val wmParamsFloating = WindowManager.LayoutParams(
                            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                            wmType,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            PixelFormat.TRANSLUCENT
                        )
                        wmParamsFloating.gravity = Gravity.BOTTOM
                        wmParamsFloating.x = 0
                        wmParamsFloating.y = 300

                        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
                        // Only the icon is attached now; the canvas layout is inflated and wired
                        // but stays off screen until something adds it with wmParamsCanvas.
                        windowManager?.addView(floatingBrushView, floatingParams)

                        val imageBrush = floatingBrushView?.findViewById<ImageFilterView>(R.id.ivBrush)
                        canvasView = canvasLayoutView?.findViewById(R.id.canvasAmb)
                        val closeCanvasView: ImageView? = canvasLayoutView?.findViewById(R.id.ivCloseBrush)

                        // Main Canvas Top Panel Controls
                        shapesButton = canvasLayoutView?.findViewById(R.id.ivShapes)
                        brushOptionsButton = canvasLayoutView?.findViewById(R.id.ivBrushOptions)
                        eraserOptionsButton = canvasLayoutView?.findViewById(R.id.ivEraserOptions)

                        // Shapes Layout Panel Edit
                        rectangleButton = canvasLayoutView?.findViewById(R.id.ivRectangle)
                        ellipseButton = canvasLayoutView?.findViewById(R.id.ivEllipse)
                        circleButton = canvasLayoutView?.findViewById(R.id.ivCircle)
                        lineButton = canvasLayoutView?.findViewById(R.id.ivLine)

                        // Undo Redo Buttons
                        undoButton      = canvasLayoutView?.findViewById(R.id.ivUndo)
                        redoButton      = canvasLayoutView?.findViewById(R.id.ivRedo)

                        // Assign Panels for Each Mode
                        shapeLayout      = canvasLayoutView?.findViewById(R.id.clShape)
                        paintBrushLayout = canvasLayoutView?.findViewById(R.id.clPaintBrush)
                        eraserLayout     = canvasLayoutView?.findViewById(R.id.clEraser)

                        // Shape Panel
                        shapeSizeBar = canvasLayoutView?.findViewById(R.id.sbShapeSize)
                        shapeOpacityBar = canvasLayoutView?.findViewById(R.id.sbShapeOpacity)
                        shapeColorBar = canvasLayoutView?.findViewById(R.id.sbShapeColor)

                        // Paint Brush Panel
                        paintSizeBar = canvasLayoutView?.findViewById(R.id.sbPaintSize)
                        paintOpacityBar = canvasLayoutView?.findViewById(R.id.sbPaintOpacity)
                        paintColorBar = canvasLayoutView?.findViewById(R.id.sbPaintColor)

                        // Eraser Panel
                        eraserSizeBar = canvasLayoutView?.findViewById(R.id.sbEraserSize)

                        // Clear all Drawings
                        clearAllButton = canvasLayoutView?.findViewById(R.id.btnClearAll)

                        // Take Screenshot
                        screenshotButton = canvasLayoutView?.findViewById(R.id.brushScreenshot)

                        // Canvas Button Click Listeners
                        closeCanvasView?.setOnClickListener(BrushMenuClickListener(this@BrushService, 0))

                        // One listener class serves every button, told apart by the integer: 0
                        // close, 1 clear all, 2 screenshot, 3 to 5 the top panel, 6 rectangle, 7
                        // circle, 8 line, 9 ellipse, 10 undo, 11 redo.
                        shapesButton?.setOnClickListener(BrushMenuClickListener(this@BrushService, 3))
                        brushOptionsButton
                            ?.setOnClickListener(BrushMenuClickListener(this@BrushService, 4))
                        eraserOptionsButton
                            ?.setOnClickListener(BrushMenuClickListener(this@BrushService, 5))

                        rectangleButton
                            ?.setOnClickListener(BrushMenuClickListener(this@BrushService, 6))
                        circleButton
                            ?.setOnClickListener(BrushMenuClickListener(this@BrushService, 7))
                        lineButton
                            ?.setOnClickListener(BrushMenuClickListener(this@BrushService, 8))
                        ellipseButton
                            ?.setOnClickListener(BrushMenuClickListener(this@BrushService, 9))

                        undoButton
                            ?.setOnClickListener(BrushMenuClickListener(this@BrushService, 10))
                        redoButton
                            ?.setOnClickListener(BrushMenuClickListener(this@BrushService, 11))

                        clearAllButton
                            ?.setOnClickListener(BrushMenuClickListener(this@BrushService, 1))

                        // Color Chooser
                        shapeColorBar?.setOnColorChangeListener(ColorSelectionListener(this@BrushService, 0))
                        // Both color bars share one listener class: code 0 for the shape bar above
                        // and 1 for paint.
                        paintColorBar?.setOnColorChangeListener(ColorSelectionListener(this@BrushService, 1))

                        // Opacity Choosers
                        shapeOpacityBar?.setOnSeekBarChangeListener(BrushSeekBarListener(this@BrushService, 0))
                        // Opacity codes are 0 for shapes and 1 for paint; the size codes below
                        // continue at 2, 3 and 4.
                        paintOpacityBar?.setOnSeekBarChangeListener(BrushSeekBarListener(this@BrushService, 1))

                        // Stroke Sizes
                        shapeSizeBar?.setOnSeekBarChangeListener(BrushSeekBarListener(this@BrushService, 2))
                        paintSizeBar?.setOnSeekBarChangeListener(BrushSeekBarListener(this@BrushService, 3))
                        eraserSizeBar?.setOnSeekBarChangeListener(BrushSeekBarListener(this@BrushService, 4))

                        // Take Screenshot
                        screenshotButton?.setOnClickListener(BrushMenuClickListener(this@BrushService, 2))

                        imageBrush?.let {
                            // The icon's touch listener receives both sets of params, the icon
                            // view and code 0; wmParamsCanvas exists only as a local, so this
                            // listener is the only holder of the canvas placement.
                            it.setOnTouchListener(MovingCanvasListener(this@BrushService, wmParamsCanvas, wmParamsFloating, null, it, 0))
                        }
                    }
                }
            } else if (intent.action == "STOP") {
                // stopForeground(true) also removes the notification; stopSelfResult stops the
                // service only if startId belongs to the latest start request.
                stopForeground(true)
                stopSelfResult(startId)

                // Resets tool settings so the next session starts from defaults: sizes 50, opacity
                // 255 (fully opaque alpha), black for both colors and RECTANGLE as the shape.
                // These writes still run because the service is only destroyed after
                // onStartCommand returns.
                val prefs = PreferenceAccess.getInstance(this)
                prefs.preferences?.edit()?.putFloat("shapeSize", 50f)?.apply()
                prefs.preferences?.edit()?.putInt("shapeOpacity", 255)?.apply()
                prefs.preferences?.edit()?.putInt("shapeColor", Color.BLACK)?.apply()

                prefs.preferences?.edit()?.putFloat("paintSize", 50f)?.apply()
                prefs.preferences?.edit()?.putInt("paintOpacity", 255)?.apply()
                prefs.preferences?.edit()?.putInt("paintColor", Color.BLACK)?.apply()

                prefs.preferences?.edit()?.putFloat("eraserSize", 50f)?.apply()

                prefs.preferences?.edit()?.putString("shapeSelected", "RECTANGLE")?.apply()
            }
            // Swaps the full-screen canvas back for the icon using the saved floatingParams, only
            // while canvasVisible is set; a failure such as removing a canvas that is not attached
            // is printed rather than thrown.
            if(intent.action == "ClOSE_CANVAS") {
                e_2.r(this, "Brush Service Closed Call")

                if(canvasVisible) {
                    try {
                        val manager = getSystemService(WINDOW_SERVICE) as WindowManager
                        manager.removeView(canvasLayoutView)
                        manager.addView(floatingBrushView, floatingParams)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Set on every non-null intent, so after a restart or in a new instance the
            // class-level listener on AmbCanvasView points at this service's tint callbacks.
            AmbCanvasView.undoRedoListener = this
        } else {
            e_2.r(this,"Brush Service Action Null")
        }
        return START_STICKY
    }

    /**
     * Saves the choice under shapeSelected, puts the canvas in PEN mode with that shape, shows the
     * shape's image on the shapes button, and tints that button and the matching picker orange
     * while the other three pickers go white. For example "LINE" stores LINE, sets ic_line and
     * leaves only the line and shapes buttons orange. Any other string is still stored but changes
     * nothing on screen.
     */
    fun selectShape(shape: String) {
        val service = PreferenceAccess.getInstance(this@BrushService)
        service.preferences?.edit()?.putString("shapeSelected", shape)?.apply()

        when(shape) {
            "ELLIPSE" -> {
                canvasView?.let {
                    it.drawMode = "PEN"
                    it.shapeType = "ELLIPSE"
                }
                shapesButton?.setImageResource(R.drawable.ic_ellipse)
                shapesButton?.let { ViewUtils.setImageTint(this, R.color.orangeTxt, it) }
                ellipseButton?.let { ViewUtils.setImageTint(this, R.color.orangeTxt, it) }
                circleButton?.let { ViewUtils.setImageTint(this, R.color.white, it) }
                rectangleButton?.let { ViewUtils.setImageTint(this, R.color.white, it) }
                lineButton?.let { ViewUtils.setImageTint(this, R.color.white, it) }
            }
            "RECTANGLE" -> {
                canvasView?.let {
                    it.drawMode = "PEN"
                    it.shapeType = "RECTANGLE"
                }
                shapesButton?.setImageResource(R.drawable.ic_rectangle)
                shapesButton?.let { ViewUtils.setImageTint(this, R.color.orangeTxt, it) }
                rectangleButton?.let { ViewUtils.setImageTint(this, R.color.orangeTxt, it) }
                ellipseButton?.let { ViewUtils.setImageTint(this, R.color.white, it) }
                circleButton?.let { ViewUtils.setImageTint(this, R.color.white, it) }
                lineButton?.let { ViewUtils.setImageTint(this, R.color.white, it) }
            }
            "LINE" -> {
                canvasView?.let {
                    it.drawMode = "PEN"
                    it.shapeType = "LINE"
                }
                shapesButton?.setImageResource(R.drawable.ic_line)
                shapesButton?.let { ViewUtils.setImageTint(this, R.color.orangeTxt, it) }
                lineButton?.let { ViewUtils.setImageTint(this, R.color.orangeTxt, it) }
                circleButton?.let { ViewUtils.setImageTint(this, R.color.white, it) }
                rectangleButton?.let { ViewUtils.setImageTint(this, R.color.white, it) }
                ellipseButton?.let { ViewUtils.setImageTint(this, R.color.white, it) }
            }
            "CIRCLE" -> {
                canvasView?.let {
                    it.drawMode = "PEN"
                    it.shapeType = "CIRCLE"
                }
                shapesButton?.setImageResource(R.drawable.ic_circle)
                shapesButton?.let { ViewUtils.setImageTint(this, R.color.orangeTxt, it) }
                circleButton?.let { ViewUtils.setImageTint(this, R.color.orangeTxt, it) }
                ellipseButton?.let { ViewUtils.setImageTint(this, R.color.white, it) }
                rectangleButton?.let { ViewUtils.setImageTint(this, R.color.white, it) }
                lineButton?.let { ViewUtils.setImageTint(this, R.color.white, it) }
            }
            else -> {
            }
        }
    }

    /**
     * Tints all three top-panel buttons white, leaving none highlighted.
     */
    fun resetTopIcons() {
        shapesButton?.let { ViewUtils.setImageTint(this, R.color.white, it) }
        brushOptionsButton?.let { ViewUtils.setImageTint(this, R.color.white, it) }
        eraserOptionsButton?.let { ViewUtils.setImageTint(this, R.color.white, it) }
    }

    /**
     * UndoRedoListener callback: white marks redo as available and grayTxt as unavailable; only
     * the tint changes, not whether the button responds to clicks.
     */
    override fun updateRedoTint(isEnabled: Boolean) {
        if (isEnabled)
            redoButton?.let { ViewUtils.setImageTint(this, R.color.white, it) }
        else
            redoButton?.let { ViewUtils.setImageTint(this, R.color.grayTxt, it) }
    }

    /**
     * Same scheme as updateRedoTint, applied to the undo button.
     */
    override fun updateUndoTint(isEnabled: Boolean) {
        if (isEnabled)
            undoButton?.let { ViewUtils.setImageTint(this, R.color.white, it) }
        else
            undoButton?.let { ViewUtils.setImageTint(this, R.color.grayTxt, it) }
    }
}
