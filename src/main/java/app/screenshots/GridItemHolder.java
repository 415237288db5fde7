package app.screenshots;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.f2_2;

import grid.GridItemBinding;

/**
 * Grid-layout view holder that keeps its binding and owning adapter for use by click handlers.
 */
public final class GridItemHolder extends f2_2 {

    public static final int MODE_DEFAULT;

    public final GridItemBinding binding;

    public final ScreenshotAdapter adapter;

    static {
        MODE_DEFAULT = 0;
    }

    public GridItemHolder(ScreenshotAdapter adapter, GridItemBinding binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
