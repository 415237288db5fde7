package app.rating;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.ExitDialogLayoutBinding;

/** The exit dialog of the home tab's back press (after the first-time rating dialog): exit or stay. */
public final class ExitDialog extends Dialog {
    public final Activity activity;
    public ExitDialogLayoutBinding binding;

    public ExitDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        binding = ExitDialogLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvStay.setOnClickListener(v -> dismiss());
        binding.tvExit.setOnClickListener(v -> {
            dismiss();
            com.bumptech.glide.e_2.r(getContext(), "exit_dialog_exit");
            activity.finishAffinity();
        });
    }
}
