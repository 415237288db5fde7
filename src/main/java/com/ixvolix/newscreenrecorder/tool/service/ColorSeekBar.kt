/*
 * Draws a horizontal gradient track with a round thumb that the user drags to pick a color, and
 * reports that color to an optional listener. The palette, track size, corner radius and border
 * come from styled attributes in init, which also derives the thumb and view sizes from them.
 * onSizeChanged installs the gradient shader, and onMeasure pins the height. onTouchEvent only
 * moves and resizes the thumb and asks for a redraw; onDraw clamps the thumb into the track and
 * interpolates the thumb color, which getColor then returns.
 */
package com.ixvolix.newscreenrecorder.tool.service

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.brush.ColorChangeListener
import kotlin.math.roundToInt
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R

class ColorSeekBar(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    var colorChangeListener: ColorChangeListener? = null

    /**
     * Lower bound on the thumb radius, so a thin track still gets a thumb at least this large.
     */
    private val minThumbRadius = 14f


    /**
     * Default palette, used when no colors resource is given; the first entry sits at the left end
     * of the track and the last at the right.
     */
    private var colors = intArrayOf(
        Color.parseColor("#000000"),
        Color.parseColor("#FF0000"),
        Color.parseColor("#BA00FF"),
        Color.parseColor("#001DFF"),
        Color.parseColor("#00FFF5"),
        Color.parseColor("#14FF00"),
        Color.parseColor("#FFE200"),
        Color.parseColor("#FFFFFF")
    )

    /**
     * Recomputed in init as three times borderRadius and used as the measured height.
     */
    private var viewHeight = 60
    private var trackHeight = 20

    private val trackRect = RectF()
    private val trackPaint = Paint()
    private val borderPaint = Paint()
    private val thumbPaint = Paint()

    /**
     * Thumb centre; set straight from touch x and clamped into the track in onDraw.
     */
    private var thumbX = 24f
    private var thumbY = 30f
    private var thumbRadius = 16f
    private var borderRadius = 20f

    /**
     * The track runs from these insets, so the thumb's centre never reaches the view edges.
     */
    private val trackStartInset = 30f
    private val trackEndInset = 30f

    private var trackCornerRadius = 8f
    /**
     * Sizes saved so ACTION_UP can undo the 1.5x enlargement applied on ACTION_DOWN.
     */
    private var restingThumbRadius = thumbRadius
    private var restingBorderRadius = borderRadius


    init {
        val attributes =
            context.obtainStyledAttributes(attributeSet, R.styleable.ColorSeekBar)
        // Raw indices into R.styleable.ColorSeekBar: 1 colors, 2 corner radius, 0 track height, 3
        // border width, 4 border color.
        val colorsId = attributes.getResourceId(1, 0)
        if (colorsId != 0) {
            // In edit mode the array is read as strings and parsed; otherwise it is read as a
            // typed array, and any entry that can't be read falls back to black.
            colors = if (isInEditMode) {
                context.resources.getStringArray(colorsId).map { Color.parseColor(it) }.toIntArray()
            } else {
                context.resources.obtainTypedArray(colorsId).run {
                    val colors = IntArray(length()) { index ->
                        getColor(index, Color.BLACK)
                    }
                    recycle()
                    colors
                }
            }
        }
        trackCornerRadius = attributes.getDimension(2, 8f)
        trackHeight = attributes.getDimension(0, 20f).toInt()
        val borderWidth = attributes.getDimension(3, 4f)
        val borderColor = attributes.getColor(4, Color.BLACK)
        attributes.recycle()

        trackPaint.isAntiAlias = true
        borderPaint.isAntiAlias = true
        borderPaint.color = borderColor
        thumbPaint.isAntiAlias = true
        // Example: trackHeight 20 gives 10, which is raised to 14; with border width 4,
        // borderRadius is 18, viewHeight 54 and thumbY 27.
        thumbRadius = (trackHeight / 2).toFloat().coerceAtLeast(minThumbRadius)
        borderRadius = thumbRadius + borderWidth
        viewHeight = (borderRadius * 3).toInt()
        thumbY = (viewHeight / 2).toFloat()
        restingThumbRadius = thumbRadius
        restingBorderRadius = borderRadius
    }

    fun getColor() = thumbPaint.color

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val trackEnd = width.toFloat() - trackEndInset

        // Centres the track vertically using integer division; with viewHeight 54 and trackHeight
        // 20 the top is 17 and the bottom 37.
        trackRect.set(trackStartInset, (viewHeight / 2 - trackHeight / 2).toFloat(),
            trackEnd, (viewHeight / 2 + trackHeight / 2).toFloat()
        )

        canvas.drawRoundRect(trackRect, trackCornerRadius, trackCornerRadius, trackPaint)

        // The clamp writes back to thumbX, so the ratio below stays within 0..1.
        if (thumbX < trackStartInset) {
            thumbX = trackStartInset
        } else if (thumbX > trackEnd) {
            thumbX = trackEnd
        }
        // Example: width 360 with both insets 30 gives a span of 300, so thumbX 180 gives a ratio
        // of 0.5.
        val ratio = (thumbX - trackStartInset) / (width - (trackStartInset + trackEndInset))

        thumbPaint.color = when {
            ratio <= 0 -> colors.first()
            ratio >= 1 -> colors.last()
            else -> {
                // Interpolate linearly between the two neighbouring gradient colors
                val scaledRatio = ratio * (colors.size - 1)
                // With 8 colors, a ratio of 0.5 scales to 3.5, picking colors[3] and colors[4]
                // with a local ratio of 0.5; because ratio < 1 here, index + 1 never passes the
                // last entry.
                val startColor = colors[scaledRatio.toInt()]
                val endColor = colors[scaledRatio.toInt() + 1]

                val localRatio = scaledRatio - scaledRatio.toInt()
                // Each channel is the start value plus the rounded share of the difference;
                // Color.rgb drops alpha, so the result is opaque.
                val red = ((Color.red(endColor) - Color.red(startColor)) * localRatio).roundToInt() + Color.red(startColor)
                val green = ((Color.green(endColor) - Color.green(startColor)) * localRatio).roundToInt() + Color.green(startColor)
                val blue = (localRatio * (Color.blue(endColor) - Color.blue(startColor))).roundToInt() + Color.blue(startColor)

                Color.rgb(red, green, blue)
            }
        }

        // The border circle is drawn first and the thumb on top, leaving a ring as wide as the
        // border width.
        canvas.drawCircle(thumbX, thumbY, borderRadius, borderPaint)
        canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height is always viewHeight, whatever the parent's height spec.
        setMeasuredDimension(widthMeasureSpec, viewHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The gradient spans the full width from 0 to w and is rebuilt on every size change.
        val gradient = LinearGradient(0f, 0f, w.toFloat(), 0f, colors, null, Shader.TileMode.CLAMP)
        trackPaint.shader = gradient
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        // A null event matches no branch but is still consumed.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // A press only enlarges the thumb; it does not move it, so the listener gets the
                // last drawn color.
                borderRadius = restingBorderRadius * 1.5f
                thumbRadius = restingThumbRadius * 1.5f
                colorChangeListener?.onColorChanged(getColor())
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                // Keeps a scrolling parent from taking over the horizontal drag.
                parent.requestDisallowInterceptTouchEvent(true)
                thumbX = event.x
                invalidate()
                // invalidate only schedules a redraw, so this reports the color from the previous
                // onDraw, not from the new thumbX.
                colorChangeListener?.onColorChanged(getColor())
            }
            MotionEvent.ACTION_UP -> {
                borderRadius = restingBorderRadius
                thumbRadius = restingThumbRadius
                colorChangeListener?.onColorChanged(getColor())
                invalidate()
            }
        }

        // Returning true for every action keeps the move and up events of the gesture coming to
        // this view.
        return true
    }

    fun setOnColorChangeListener(onColorChangeListener: ColorChangeListener) {
        this.colorChangeListener = onColorChangeListener
    }
}
