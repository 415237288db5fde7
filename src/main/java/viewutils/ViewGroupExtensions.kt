package viewutils

import android.view.ViewGroup

/** True once the frame holds a view (an ad already placed in it). */
fun ViewGroup.hasChildren(): Boolean = childCount > 0
