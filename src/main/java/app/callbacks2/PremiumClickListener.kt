/*
 * A click handler that goes to the premium screen through the fragment's NavController.
 */
package app.callbacks2

import android.view.View
import com.ixvolix.newscreenrecorder.shared.MainFragment
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.MainBinding

/** The premium badge in the main screen's toolbar opens the premium screen. */
class PremiumClickListener(private val fragment: MainFragment, private val binding: MainBinding) : View.OnClickListener {
    override fun onClick(view: View) {
        // Navigates by destination id rather than by an action, so the current destination is not
        // checked first.
        fragment.getNavController().navigate(R.id.premiumFragment)
    }
}
