/*
 * Draws freehand strokes and shapes over the view from touch input and keeps them as an undo/redo
 * history. Each stroke is a Path paired with a Paint built from the settings at finger-down, both
 * stored at the same index in two parallel lists, and historyIndex counts how many leading entries
 * are drawn. A new stroke appends to the lists or overwrites the slot at the index, drops every
 * entry after it, and tells the shared listener to enable undo and disable redo. Finger moves then
 * extend or rebuild the newest path according to shapeType and redraw.
 */
package com.obbetor.screen_recorder.floatingcontrol.brush

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import drawing.UndoRedoListener
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

class AmbCanvasView(context: Context?, attrs: AttributeSet?) :
    View(context, attrs) {
    /**
     * Anchor point: the finger-down position for shapes, and the previous touch point that pen
     * strokes curve through.
     */
    private var lastX = 0.0f
    private var lastY = 0.0f
    private var touchX = 0.0f
    private var touchY = 0.0f

    /**
     * Parallel lists: paths[i] is drawn with paints[i], so every add, replace and remove is
     * applied to both at the same index.
     */
    @JvmField
    val paths = ArrayList<Path>()
    @JvmField
    val paints = ArrayList<Paint>()

    /**
     * Number of leading strokes that are shown; entries at or after it stay in the lists as redo
     * history until a new stroke drops them. Starts at -1 and becomes 0 once init stores the empty
     * placeholder.
     */
    @JvmField
    var historyIndex: Int = -1
    /**
     * Private alias that reads and writes historyIndex, so changes made through either name are
     * the same state.
     */
    private var currentIndex: Int
        get() = historyIndex
        set(value) {
            historyIndex = value
        }

    /**
     * drawMode chooses the paint (ERASER or not) in createPaint, while shapeType chooses the
     * geometry in onTouchEvent; the two are read independently.
     */
    @JvmField
    var drawMode: String = "PEN"
    @JvmField
    var shapeType: String = "PEN"

    var paintStyle = Paint.Style.STROKE

    var paintStrokeColor: Int = Color.BLACK
    var paintStrokeWidth: Float = 10.0f
        set(w) {
            // A negative width falls back to 5, not to 0.
            field = if (w >= 0) w else 5.0f
        }
    /**
     * 0xFF * 100 / 100 evaluates to 255, fully opaque.
     */
    var opacity: Int = 0xFF * 100 / 100
        set(o) {
            // Takes the alpha the opacity bars give, 0..255; values outside become fully opaque.
            field = if (o in 0..0xFF) o else 0xFF
        }
    var blur: Float = 2.0f
        set(b) {
            field = if (b >= 0) b else 0.0f
        }

    companion object {
        /** The brush service, told when undo and redo become possible. */
        @JvmField
        var undoRedoListener: UndoRedoListener? = null
    }

    private fun getCurrentPath(): Path {
        return paths[currentIndex - 1]
    }

    /**
     * Snapshots the current style, width, color and opacity into a new Paint, so later setting
     * changes affect only strokes begun afterwards.
     */
    fun createPaint(): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.style = paintStyle
        paint.strokeWidth = paintStrokeWidth
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
        if (drawMode == "ERASER") {
            // In eraser mode the view gets a hardware layer so the CLEAR transfer mode turns
            // earlier strokes transparent within that layer; the paint's color is set fully
            // transparent as well.
            this.setLayerType(LAYER_TYPE_HARDWARE, null)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            paint.setARGB(0, 0, 0, 0)
        } else {
            paint.color = paintStrokeColor
            paint.alpha = opacity
        }
        return paint
    }

    @JvmField
    var currentPath: Path = Path()

    /**
     * Runs after paths, paints and currentPath are initialized, since property initializers and
     * init blocks execute in declaration order; it stores an empty placeholder stroke and raises
     * the index from -1 to 0, so the first touch overwrites slot 0 rather than appending.
     */
    init {
        paths.add(currentPath)
        paints.add(createPaint())
        currentIndex++
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draws only the first currentIndex strokes, oldest first, so undone strokes past the
        // index stay hidden and later strokes paint over, or erase, earlier ones.
        for (i in 0 until currentIndex) {
            canvas.drawPath(paths[i], paints[i])
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        touchX = event.x
        touchY = event.y
        when (event.action) {
            // A fresh Path starts at the touch point, and its Paint is built below at this moment,
            // so a stroke keeps the settings it began with.
            MotionEvent.ACTION_DOWN -> {
                currentPath = Path()
                currentPath.moveTo(touchX, touchY)
                lastX = touchX
                lastY = touchY
                this.currentPath = currentPath

                // When every stored stroke is shown, append; otherwise overwrite the first hidden
                // slot. Example: after init the size is 1 and the index 0, so slot 0 is replaced
                // and the index becomes 1. A negative index stores nothing.
                if (currentIndex == paths.size) {
                    paths.add(currentPath)
                    paints.add(createPaint())
                    currentIndex++
                } else if (currentIndex >= 0) {
                    paths[currentIndex] = currentPath
                    paints[currentIndex] = createPaint()

                    currentIndex++
                    // Drop the redo history beyond the new stroke
                    for (i in currentIndex until paints.size) {
                        // The range is fixed when the loop starts, so removing at the same index
                        // repeats size minus index times: with 5 entries and index 3, indices 3
                        // and 4 go, leaving 3.
                        paths.removeAt(currentIndex)
                        paints.removeAt(currentIndex)
                    }
                }

                // A new stroke can be undone, and it drops whatever could be redone.
                if(currentIndex>0){
                    undoRedoListener?.updateUndoTint(true)
                    undoRedoListener?.updateRedoTint(false)
                }
            }

            // The view is redrawn only here, through invalidate; ACTION_DOWN adds the path without
            // redrawing, and other actions are ignored.
            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y

                when (shapeType) {
                    "PEN" -> {
                        // Curves through the previous point to the midpoint between it and the new
                        // one, which smooths the stroke. Example: last (0,0), touch (10,20) gives
                        // control (0,0) and end (5,10).
                        this.currentPath.quadTo(
                            lastX, lastY, (touchX + lastX) / 2,
                            (touchY + lastY) / 2
                        )
                        lastX = touchX
                        lastY = touchY
                    }

                    "MAGIC_PEN" -> {
                        // Same geometry as PEN.
                        this.currentPath.quadTo(
                            lastX, lastY, (touchX + lastX) / 2,
                            (touchY + lastY) / 2
                        )
                        lastX = touchX
                        lastY = touchY
                    }

                    "ELLIPSE" -> {
                        // lastX/lastY stay at the finger-down point for shapes, and each move
                        // resets the path so only the latest shape remains; the oval fills the box
                        // from that point to the finger.
                        val arc = RectF(lastX, lastY, x, y)
                        currentPath.reset()
                        currentPath.addOval(arc, Path.Direction.CCW)
                    }

                    "RECTANGLE" -> {
                        currentPath.reset()
                        // Sorts the corners so dragging in any direction gives a proper rectangle.
                        // Example: down (50,80), finger (20,100) gives left 20, top 80, right 50,
                        // bottom 100.
                        val left = if (lastX > x) x else lastX
                        val right = if (lastX < x) x else lastX
                        val top = if (lastY > y) y else lastY
                        val bottom = if (lastY < y) y else lastY
                        currentPath.addRect(left, top, right, bottom, Path.Direction.CCW)
                    }

                    "LINE" -> {
                        currentPath.reset()
                        // Arrow from the down point to the finger: each head stroke is 10% of the
                        // shaft length, set 30 degrees either side of the reversed shaft direction
                        // from atan2.
                        val distance =
                            Math.sqrt(((x - lastX).toDouble().pow(2.0).toFloat() + (y - lastY).toDouble().pow(2.0).toFloat())
                                .toDouble()) // Calculate the distance to the end point
                        val headLength = 0.1f * distance.toFloat() // Adjust the factor as needed
                        val angle = Math.toRadians(30.0) // Adjust the angle as needed
                        currentPath.moveTo(lastX, lastY)
                        currentPath.lineTo(x, y) // Draw the line to the end point

                        // Example: (0,0) to (100,0) gives length 100, head 10 and direction 0, so
                        // the heads end at about (91.34, 5) and (91.34, -5).
                        val arrowX1 =
                            (x - headLength * cos(atan2((y - lastY).toDouble(), (x - lastX).toDouble()) - angle)).toFloat()
                        val arrowY1 =
                            (y - headLength * sin(atan2((y - lastY).toDouble(), (x - lastX).toDouble()) - angle)).toFloat()
                        val arrowX2 =
                            (x - headLength * cos(atan2((y - lastY).toDouble(), (x - lastX).toDouble()) + angle)).toFloat()
                        val arrowY2 =
                            (y - headLength * sin(atan2((y - lastY).toDouble(), (x - lastX).toDouble()) + angle)).toFloat()

                        currentPath.moveTo(x, y) // Move to the end point
                        currentPath.lineTo(arrowX1, arrowY1) // Draw the first arrowhead line
                        currentPath.moveTo(x, y) // Move back to the end point
                        currentPath.lineTo(arrowX2, arrowY2) // Draw the second arrowhead line
                    }

                    "CIRCLE" -> {
                        // Centred on the down point with a radius equal to its distance from the
                        // finger: down (0,0), finger (30,40) gives r = 50.
                        val dx: Double = Math.abs((lastX - x).toDouble())
                        val dy: Double = Math.abs((lastY - y).toDouble())
                        val r: Double = Math.sqrt(dx.pow(2.0) + dy.pow(2.0))
                        currentPath.reset()
                        currentPath.addCircle(lastX, lastY, r.toFloat(), Path.Direction.CCW)
                    }
                }
                invalidate()
            }
        }
        // Returning true for every event, ACTION_DOWN included, keeps the following MOVE events of
        // the gesture coming to this view.
        return true
    }
}
