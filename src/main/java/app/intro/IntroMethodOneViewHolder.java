/*
 * Holds an inflated first-method intro page and its binding, whose skipIntro view the adapter
 * wires to a click listener with action 0.
 */
package app.intro;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ScreenshotAdapter;

public final class IntroMethodOneViewHolder extends RecyclerView.ViewHolder {
    public final IntroPagesAdapter adapter;
    public final ScreenshotAdapter binding;

    public IntroMethodOneViewHolder(IntroPagesAdapter adapter, ScreenshotAdapter binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
