/*
 * Hides the floating button's option group once a fixed countdown ends, but only if the group is
 * still showing. When it fires, it swaps the head icon back to the circle and asks the controller
 * to collapse the head and the group. FloatingDragListener starts one when a tap opens the
 * options, and cancels it when a later tap closes them first.
 */
package app.overlay;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import floating.FloatingViewController;
import androidx.core.content.ContextCompat;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FloatingNotificationLayoutBinding;
import ui.ViewUtils;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

public final class CollapseTimer extends CountDownTimer {
    public final Context context;
    public final FloatingViewController listener;
    public final FloatingNotificationLayoutBinding viewHolder;

    public CollapseTimer(FloatingNotificationLayoutBinding floatingLayoutBinding, Context context, FloatingViewController floatingViewController) {
        // The countdown runs 4000 ms in total. The 1000 ms interval only paces onTick, which is
        // empty, so onFinish is the only call that matters.
        super(4000L, 1000L);
        this.viewHolder = floatingLayoutBinding;
        this.context = context;
        this.listener = floatingViewController;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        // If the options were already closed, for example by a tap before the 4 s ran out, nothing
        // happens, so a late timer does not collapse the head a second time.
        if (((Group) this.viewHolder.groupOptions).isShown()) {
            Group group = (Group) this.viewHolder.groupOptions;
            ViewUtils.hide(group);
            ((ImageView) this.viewHolder.fabHead).setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_floating_circle));
            FloatingViewController floatingViewController = this.listener;
            ImageView imageView = (ImageView) this.viewHolder.fabHead;
            Group group2 = (Group) this.viewHolder.groupOptions;
            floatingViewController.collapse(imageView, group2);
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
    }
}
