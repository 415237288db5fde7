package binding;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of R.layout.overlay_close_layout, the close target shown while the bubble is dragged. */
public final class ClosedFloatingLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageFilterView ivClose;

    public ClosedFloatingLayoutBinding(ConstraintLayout root, ImageFilterView ivClose) {
        this.root = root;
        this.ivClose = ivClose;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
