/*
 * Sizes a dialog window to two thirds of the screen width, with its height wrapping the content.
 * Integer division truncates, so both 1080 px and 1081 px give 720. applyDialogScale does nothing
 * before the fragment's dialog and window exist.
 */
package extensions

import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/** The dialog's window two thirds of the screen wide. */
fun Window.setDialogWidthToTwoThirds(fragment: DialogFragment) {
    setLayout(fragment.resources.displayMetrics.widthPixels * 2 / 3, WindowManager.LayoutParams.WRAP_CONTENT)
}

/** The dialog's window two thirds of the screen wide, as the sort dialogs show it. */
fun DialogFragment.applyDialogScale() {
    dialog?.window?.setDialogWidthToTwoThirds(this)
}
