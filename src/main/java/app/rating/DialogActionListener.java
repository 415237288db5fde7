/*
 * Dispatches close and back clicks for several screens through one listener. The kind decides both
 * what target is cast to and the action taken: hiding the screenshot details panel, popping the
 * navigation back stack, finishing an activity, or flipping the show-touch No card.
 */
package app.rating;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FragmentImageBinding;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FragmentShowTouchBinding;

import views.ViewUtils;

/**
 * Close and back clicks of the screenshot viewer: kind 6 closes the details panel that
 * ActionClickListener kind 1 opens; kind 7 leaves the viewer; kind 13 closes the tools dialog. The
 * show-touch guide: kind 10 (back) leaves it; kind 11 expands or collapses the No card's steps, as the
 * Yes card does.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // target must be the type the kind expects, or the cast throws ClassCastException on
        // click; unknown kinds do nothing.
        if (kind == 6) {
            FragmentImageBinding binding = (FragmentImageBinding) target;
            // The panel group is set to GONE whatever its state, while ivInfo and tvBack go
            // through ViewUtils.toggleVisibility.
            binding.groupInfo.setVisibility(View.GONE);
            ViewUtils.toggleVisibility(binding.ivInfo);
            ViewUtils.toggleVisibility(binding.tvBack);
        } else if (kind == 7 || kind == 10) {
            NavHostFragment.findNavController((Fragment) target).popBackStack();
        } else if (kind == 13) {
            ((Activity) target).finish();
        } else if (kind == 11) {
            FragmentShowTouchBinding binding = (FragmentShowTouchBinding) target;
            // The new state is the opposite of isShown, and one flag picks both the arrow and the
            // visibility: hidden steps get the up arrow and become VISIBLE.
            boolean expand = !binding.noLayout.isShown();
            binding.arrowNoText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, expand ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down, 0);
            binding.noLayout.setVisibility(expand ? View.VISIBLE : View.GONE);
        }
    }
}
