/*
 * Holds references to one recording row's views, which binding and the long-press selection toggle
 * use. The constructor only passes the row view on, so each field stays null until something
 * assigns it.
 */
package app.recordings.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class RecordingViewHolder extends RecyclerView.ViewHolder {
   public ImageFilterView image;
   public ImageView moreOptions;
   public ConstraintLayout rootView;
   public TextView title;
   public TextView duration;
   public TextView size;
   public TextView details;
   public AppCompatCheckBox selectionCheckBox;
   public ShimmerFrameLayout newVideoAnimation;

   public RecordingViewHolder(View itemView) {
      super(itemView);
   }
}
