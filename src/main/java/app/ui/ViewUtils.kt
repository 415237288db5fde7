/*
 * Apart from removeView, these change only a view's visibility. removeView finds the window
 * manager through the view's own context, so the view must have been added through the manager of
 * that context.
 */
package app.ui

import android.content.Context
import android.view.View
import android.view.WindowManager

/**
 * Small helpers for the floating views that the app adds to the window manager.
 */
object ViewUtils {
    @JvmStatic
    fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** Shows an attached floating view again and lays it out anew. */
    @JvmStatic
    fun refreshView(view: View) {
        view.visibility = View.VISIBLE
        view.requestLayout()
    }

    /** Takes a floating view off the window manager it was added to. */
    @JvmStatic
    fun removeView(view: View) {
        (view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(view)
    }
}
