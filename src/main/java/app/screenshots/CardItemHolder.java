package app.screenshots;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.f2_2;

import card.CardItemBinding;

/**
 * Card-layout view holder; its MODE_DEFAULT of 0 is read by other listeners but has no effect on
 * their branches.
 */
public final class CardItemHolder extends f2_2 {

    public static final int MODE_DEFAULT;

    public final CardItemBinding binding;

    public final ScreenshotAdapter adapter;

    static {
        MODE_DEFAULT = 0;
    }

    public CardItemHolder(ScreenshotAdapter adapter, CardItemBinding binding) {
        super((CardView) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
