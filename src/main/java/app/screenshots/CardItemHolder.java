/*
 * Row holder for the card layout: it keeps the inflated ScreenShotViewBinding and the owning
 * ScreenshotAdapter, so click listeners can reach both the row's views and the adapter's state.
 */
package app.screenshots;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.ScreenShotViewBinding;

public final class CardItemHolder extends RecyclerView.ViewHolder {

    public static final int MODE_DEFAULT;

    public final ScreenShotViewBinding binding;

    public final ScreenshotAdapter adapter;

    static {
        MODE_DEFAULT = 0;
    }

    public CardItemHolder(ScreenshotAdapter adapter, ScreenShotViewBinding binding) {
        // The binding's root must be a CardView, or this cast throws when the holder is created.
        super((CardView) binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
