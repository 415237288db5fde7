package binding;

import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/** The views of R.layout.floating_recording_layout, the overlay shown while recording. */
public final class OptionsGroupHolder implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView fabHead;
    public final Group groupOptions;
    public final ImageView ivFPause;
    public final ImageView ivFScreenShot;
    public final ImageView ivFStop;
    public final ImageView ivFTools;
    public final Chronometer recChronometer;
    public final ConstraintLayout relativeLayoutRotate;

    public OptionsGroupHolder(RelativeLayout root, ImageView fabHead, Group groupOptions, ImageView ivFPause,
                              ImageView ivFScreenShot, ImageView ivFStop, ImageView ivFTools,
                              Chronometer recChronometer, ConstraintLayout relativeLayoutRotate) {
        this.root = root;
        this.fabHead = fabHead;
        this.groupOptions = groupOptions;
        this.ivFPause = ivFPause;
        this.ivFScreenShot = ivFScreenShot;
        this.ivFStop = ivFStop;
        this.ivFTools = ivFTools;
        this.recChronometer = recChronometer;
        this.relativeLayoutRotate = relativeLayoutRotate;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
