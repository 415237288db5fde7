/*
 * Created enabled, so once added to a back dispatcher it takes back presses itself and pops the
 * navigation back stack that holds the given fragment.
 */
package backpress

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import com.ixvolix.newscreenrecorder.showtouch.ui.ShowTouchFragment

/** Back on the show-touch guide (FactoryLambda kind 15 names it showtouch.ShowTouchCallback): returns to the previous screen. */
class ScreenshotCallback(private val fragment: ShowTouchFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        NavHostFragment.findNavController(fragment).popBackStack()
    }
}
