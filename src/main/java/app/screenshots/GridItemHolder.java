/*
 * Row holder for the grid item layout: it pairs the inflated ScreenShotItemListBinding with the
 * owning ScreenshotAdapter, so per-row code can use both the views and the adapter's lists.
 */
package app.screenshots;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.ScreenShotItemListBinding;

public final class GridItemHolder extends RecyclerView.ViewHolder {

    public static final int MODE_DEFAULT;

    public final ScreenShotItemListBinding binding;

    public final ScreenshotAdapter adapter;

    static {
        MODE_DEFAULT = 0;
    }

    public GridItemHolder(ScreenshotAdapter adapter, ScreenShotItemListBinding binding) {
        // The binding's root must be a ConstraintLayout, or this cast throws when the holder is
        // built.
        super((ConstraintLayout) binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
