/*
 * Handles taps on the show-touch guide's Yes card. Whether the steps section is shown at tap time
 * decides the arrow icon, and which of two d_2 calls receives the section. After that, an event
 * name is passed to e_2.r with the fragment's context.
 */
package app.intro;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvolix.newscreenrecorder.showtouch.ui.ShowTouchFragment;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FragmentShowTouchBinding;

/**
 * The show-touch guide's Yes card (case 5 of the merged app.intro.ClickRouter): expands or
 * collapses the steps below it.
 */
public final class ShowTouchYesClickListener implements View.OnClickListener {
    public final FragmentShowTouchBinding binding;
    public final ShowTouchFragment fragment;

    /**
     * Both references live as long as the listener. The fragment is used only for its context,
     * which is read at click time rather than at construction.
     */
    public ShowTouchYesClickListener(FragmentShowTouchBinding binding, ShowTouchFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Visibility toggles the expanded section and swaps the arrow; isShown is also false when
        // an ancestor is hidden, which makes this branch expand.
        LinearLayout yesLayout = binding.yesLayout;
        if (yesLayout.isShown()) {
            // Only the end drawable is set, with start, top and bottom given as 0, so the arrow
            // sits after the text in reading direction. The down arrow goes with a section that is
            // currently shown.
            binding.arrowText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            com.bumptech.glide.d_2.I(yesLayout);
        } else {
            binding.arrowText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
            com.bumptech.glide.d_2.q0(yesLayout);
        }
        // The event is logged on every toggle, whether expanding or collapsing, and is skipped if
        // the fragment is detached.
        Context context = fragment.getContext();
        if (context != null) {
            com.bumptech.glide.e_2.r(context, "show_touch_activity_yes");
        }
    }
}
