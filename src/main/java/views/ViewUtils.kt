/*
 * Click helpers for list rows: a debounced click listener and a visibility toggle.
 */
package views

import android.os.SystemClock
import android.view.View

/** Click helper of the list rows. */
object ViewUtils {
    /**
     * Runs [action] on a tap of [view]; a second tap within [interval] ms (600 when null) of the
     * last one that ran is ignored, so a double tap opens or toggles a row once.
     */
    @JvmStatic
    fun setOnSingleClickListener(view: View, interval: Long?, action: () -> Any?, flags: Int) {
        // Each call keeps its own last time, which only that view's clicks share.
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // elapsedRealtime ignores wall-clock changes. With a null interval, taps at 1000 and
            // 1400 ms run the action once, since 400 is less than 600.
            if (last == 0L || now - last >= (interval ?: 600L)) {
                last = now
                action()
            }
        }
    }

    /** Shows a gone view and hides a shown one. */
    @JvmStatic
    fun toggleVisibility(view: View) {
        // An INVISIBLE view also becomes VISIBLE.
        view.visibility = if (view.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}
