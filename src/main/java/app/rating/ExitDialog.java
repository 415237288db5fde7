/*
 * Shows the exit confirmation as a plain dialog. onCreate inflates the layout, records the dialog
 * in a static slot and asks ExitBannerAds for a banner whose loaded status calls showBanner. Stay
 * only dismisses. Exit dismisses, passes an event name to e_2.r, then finishes the activity
 * together with those below it of the same affinity.
 */
package app.rating;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import ads.ExitBannerAds;
import com.google.android.gms.ads.AdView;
import kotlin.Unit;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.ExitDialogLayoutBinding;

/** The exit dialog of the home tab's back press (after the first-time rating dialog): exit or stay. */
public final class ExitDialog extends Dialog {
    public final Activity activity;
    public ExitDialogLayoutBinding binding;

    /** The exit dialog last created, for the exit banner's listener. */
    public static ExitDialog current;

    public ExitDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView; the window rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ExitDialogLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The static holds the newest dialog, replacing any earlier one, and this code never
        // clears it on dismiss.
        current = this;
        // a banner loaded for an earlier dialog shows at once; a new one shows or hides when its
        // load ends (ExitBannerAdListener)
        ExitBannerAds.INSTANCE.loadExitBanner(activity, status -> {
            // Only this exact status string triggers showBanner; any other status is ignored here.
            if ("exit banner loaded".equals(status)) {
                showBanner();
            }
            return Unit.INSTANCE;
        });
        binding.tvStay.setOnClickListener(v -> dismiss());
        binding.tvExit.setOnClickListener(v -> {
            dismiss();
            com.bumptech.glide.e_2.r(getContext(), "exit_dialog_exit");
            activity.finishAffinity();
        });
    }

    /** Puts the loaded exit banner in the dialog, unless it is in place already. */
    public void showBanner() {
        AdView banner = ExitBannerAds.exitBanner;
        // A banner still attached to another layout is detached first, because a view can have
        // only one parent and addView would otherwise throw.
        if (banner != null && banner.getParent() != binding.bannerLayout) {
            if (banner.getParent() instanceof ViewGroup) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
            binding.bannerLayout.addView(banner);
        }
    }
}
