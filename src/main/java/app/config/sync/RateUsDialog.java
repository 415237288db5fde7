/*
 * A dialog without a title whose star bar passes each rating change to RatingBarListener with kind
 * 1, which makes the store-or-feedback choice. Cancel just closes the dialog.
 */
package app.config.sync;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.RateUsDialogLayoutBinding;

import app.rating.RatingBarListener;

/** Rate us: RatingBarListener kind 1 opens the store for four or five stars, the feedback form otherwise. */
public final class RateUsDialog extends Dialog {
    public static final int INITIAL_STATE = 0;
    public Activity activity;
    public RateUsDialogLayoutBinding binding;

    public RateUsDialog(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE, requested before setContentView as the platform requires.
        requestWindowFeature(1);
        binding = RateUsDialogLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The listener is attached after inflation, so the rating set by the layout itself does
        // not trigger it.
        binding.ratingBar.setOnRatingBarChangeListener(new RatingBarListener(this, 1));
        binding.tvCancel.setOnClickListener(v -> dismiss());
    }
}
