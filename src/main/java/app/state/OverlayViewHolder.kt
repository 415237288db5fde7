package app.state

import android.view.View

/** The recording overlay's root once it was added to the window manager, else null. */
object OverlayViewHolder {
    @JvmField
    var floatingView: View? = null
}
