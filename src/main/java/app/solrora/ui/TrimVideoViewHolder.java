/*
 * Holds the views of one video row so that binding does not have to search the layout again.
 */
package app.solrora.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class TrimVideoViewHolder extends RecyclerView.ViewHolder {
    public AppCompatCheckBox checkBox;
    public TextView details;
    public TextView duration;
    public ImageView moreOptions;
    public ConstraintLayout root;
    public ShimmerFrameLayout shimmer;
    public TextView size;
    public TextView title;
    public ImageFilterView thumbnail;

    /**
     * Only the root view is stored here; VideoAdapter.onCreateViewHolder fills every field
     * afterwards, and size and details stay null when the layout lacks them.
     */
    public TrimVideoViewHolder(View view) {
        super(view);
    }
}
