package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/** The views of R.layout.floating_notification_layout, the idle floating bubble. */
public final class FloatingLayoutBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView fabHead;
    public final Group groupOptions;
    public final ImageView ivBottom;
    public final ImageView ivFHome;
    public final ImageView ivFRecord;
    public final ImageView ivFScreenshot;
    public final ImageView ivFTools;
    public final ImageView ivTop;
    public final RelativeLayout layout;
    public final ConstraintLayout relativeLayoutRotate;

    public FloatingLayoutBinding(RelativeLayout rootView, ImageView fabHead, Group groupOptions, ImageView ivBottom,
                                 ImageView ivFHome, ImageView ivFRecord, ImageView ivFScreenshot, ImageView ivFTools,
                                 ImageView ivTop, RelativeLayout layout, ConstraintLayout relativeLayoutRotate) {
        this.rootView = rootView;
        this.fabHead = fabHead;
        this.groupOptions = groupOptions;
        this.ivBottom = ivBottom;
        this.ivFHome = ivFHome;
        this.ivFRecord = ivFRecord;
        this.ivFScreenshot = ivFScreenshot;
        this.ivFTools = ivFTools;
        this.ivTop = ivTop;
        this.layout = layout;
        this.relativeLayoutRotate = relativeLayoutRotate;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
