/*
 * Holds an inflated third-method intro page and its binding. The adapter builds it only after
 * finding each required child view and gives its skip control action 1.
 */
package app.intro;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ScreenshotAdapter;

public final class IntroMethodThreeViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_CLICK_TYPE = 0;
    public final IntroPagesAdapter adapter;
    public final ScreenshotAdapter binding;

    public IntroMethodThreeViewHolder(IntroPagesAdapter adapter, ScreenshotAdapter binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
