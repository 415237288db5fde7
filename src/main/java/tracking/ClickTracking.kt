/*
 * Replaces the view's click listener. Each click calls e_2.r with the view's context and the
 * event, then runs action.
 */
package tracking

import android.view.View
import com.bumptech.glide.e_2

/** A click that logs [event] to analytics, then runs [action]. */
fun View.trackClick(event: String, action: () -> Unit) {
    setOnClickListener {
        e_2.r(context, event)
        action()
    }
}
