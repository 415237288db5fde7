/*
 * One process-wide slot; assigning it never detaches the view held before.
 */
package app.state

import android.view.View

/**
 * The floating view currently added to the window manager, if any.
 */
object OverlayViewHolder {
    @JvmField
    var floatingView: View? = null
}
