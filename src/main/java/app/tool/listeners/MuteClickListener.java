/*
 * The microphone state, read back after the flip, decides the UI, so the box and label follow what
 * AudioManager reports rather than the box's own checked state. The label is optional and skipped
 * when null; the box is always updated.
 */
package app.tool.listeners;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixvolix.newscreenrecorder.tool.InvisibleToolActivity;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import audio.AudioUtils;

/**
 * The tools panel's mute box: flips the microphone mute, then the label names what a next tap
 * does and the box shows the new state. (The shrinker had merged this into ActionClickListener,
 * kind 3.)
 */
public final class MuteClickListener implements View.OnClickListener {
    public final InvisibleToolActivity activity;
    public final TextView label;
    public final CheckBox checkBox;

    public MuteClickListener(InvisibleToolActivity activity, TextView label, CheckBox checkBox) {
        this.activity = activity;
        this.label = label;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        // Passing true makes toggleMute flip first; with false it would only report the state.
        if (AudioUtils.toggleMute(activity, true)) {
            if (label != null) {
                label.setText(activity.getString(R.string.unmute));
            }
            checkBox.setChecked(true);
        } else {
            if (label != null) {
                label.setText(activity.getString(R.string.mute));
            }
            checkBox.setChecked(false);
        }
    }
}
