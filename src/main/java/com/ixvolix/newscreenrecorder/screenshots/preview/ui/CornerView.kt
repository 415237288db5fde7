/*
 * Clips its children to a rectangle whose four corners can be rounded independently. The radii are
 * read once from the CornerView styleable attributes at construction. onSizeChanged rebuilds
 * clipPath for the new bounds, and dispatchDraw applies that path before the children draw.
 */
package com.ixvolix.newscreenrecorder.screenshots.preview.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R

class CornerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val clipPath = Path()
    private var topRightRadius: Float = 0f
    private var topLeftRadius: Float = 0f
    private var bottomRightRadius: Float = 0f
    private var bottomLeftRadius: Float = 0f

    init {
        // Indices 0 to 3 fill bottom-left, bottom-right, top-left and top-right in that order. An
        // unset attribute gives 0, a square corner. Recycling in finally returns the array even if
        // a read throws.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CornerView)
        try {
            topRightRadius = typedArray.getDimension(3, 0f)
            topLeftRadius = typedArray.getDimension(2, 0f)
            bottomRightRadius = typedArray.getDimension(1, 0f)
            bottomLeftRadius = typedArray.getDimension(0, 0f)
        } finally {
            typedArray.recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Saving and then restoring to that count keeps the clip from affecting anything drawn
        // after the children.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val rectF = RectF(0f, 0f, w.toFloat(), h.toFloat())
        // The reset drops the outline for the previous size before the new one is added.
        clipPath.reset()
        // addRoundRect takes an x and a y radius for each corner, in the order top-left,
        // top-right, bottom-right, bottom-left, so each radius appears twice. For example, topLeft
        // 16 with the others 0 rounds only the top-left corner.
        val radii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
        clipPath.addRoundRect(rectF, radii, Path.Direction.CW)
        clipPath.close()
    }
}
