package app.util

import android.content.Context
import android.util.DisplayMetrics

/**
 * Screen helpers.
 */
object AdLogger {
    /** The screen's display metrics (size in pixels and density). */
    @JvmStatic
    fun screenMetric(context: Context): DisplayMetrics = context.resources.displayMetrics
}
