/*
 * Shares one nullable view reference across the process; callers set it and clear it.
 */
package overlay

import android.view.View

/** The idle floating bubble's root while it is on screen, else null. */
object FloatingViewHolder {
    @JvmField
    var floatingView: View? = null
}
