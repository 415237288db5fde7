package app.recordings.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.f2_2;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the views of one recording row; the fields are public and filled in after construction, so
 * they are null until assigned.
 */
public final class RecordingViewHolder extends f2_2 {
   public ImageFilterView thumbnail;
   public ImageView moreOptionsIcon;
   public ConstraintLayout container;
   public TextView titleText;
   public TextView durationText;
   public TextView sizeText;
   public TextView dateText;
   public AppCompatCheckBox selectCheckBox;
   public ShimmerFrameLayout shimmerLayout;

   public RecordingViewHolder(View itemView) {
      super(itemView);
   }
}
