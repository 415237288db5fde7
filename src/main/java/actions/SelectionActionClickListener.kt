/*
 * Sends a header button click to the shared main screen: kind 1 asks to delete the selection, and
 * any other kind shares it.
 */
package actions

import android.view.View
import com.ixvolix.newscreenrecorder.shared.MainFragment

/** The main screen's header buttons while items are selected: 1 deletes them, 2 shares them. */
class SelectionActionClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // With no main screen registered, the click is dropped.
        val holder = MainFragment.sharedData ?: return
        if (kind == 1) holder.showDeleteDialog() else holder.shareSelectedVideos()
    }
}
