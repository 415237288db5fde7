/*
 * Relabels the intro dialog's Next button each time ViewPager2 selects a page, by comparing the
 * position with the adapter's last index.
 */
package pager

import androidx.viewpager2.widget.ViewPager2
import com.ixvolix.newscreenrecorder.appintro.ui.IntroductionDialogFragment
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.IntroDialogBinding

/** The intro's Next button reads Done on the last page. */
class IntroPageChangeCallback(
    private val fragment: IntroductionDialogFragment,
    private val binding: IntroDialogBinding
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Without an adapter, last is -1 and no position matches it. With 3 pages, last is 2, so
        // only page 2 shows Done.
        val last = (binding.introDialogs.adapter?.itemCount ?: 0) - 1
        binding.gotoNextIntroDialog.text = fragment.getString(if (position == last) R.string.done else R.string.intro_next)
    }
}
