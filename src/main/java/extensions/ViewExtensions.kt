/*
 * hide uses GONE, so the view also gives up its layout space; setDialogWidth makes a dialog window
 * full width with its height wrapping the content.
 */
package extensions

import android.view.View
import android.view.ViewGroup
import android.view.Window

/** Shows the view (VISIBLE). */
fun View.show() {
    visibility = View.VISIBLE
}

/** Hides the view (GONE). */
fun View.hide() {
    visibility = View.GONE
}

/** The dialog window spans the screen's width and wraps its content's height. */
fun Window.setDialogWidth() {
    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
