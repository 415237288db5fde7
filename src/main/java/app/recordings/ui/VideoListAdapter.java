/*
 * Backs a RecyclerView of recordings. ListAdapter diffs VideoItem lists by path,
 * onCreateViewHolder inflates a grid or list row and fills a RecordingViewHolder with its views,
 * and onBindViewHolder fills each row, marks the first row when it is recent, and attaches menu,
 * click and long-click handlers. selectedItems is the shared selection state: selectAll and
 * resetSelection change it, and every bind reads it. Each bind also recomputes hasSelection from
 * it and turns off the main fragment's selection mode when it is empty. Changes to the selection
 * are followed by notifyDataSetChanged so that every row redraws its selection views.
 */
package app.recordings.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolix.newscreenrecorder.recording.recordingslist.ui.VideoListFragment;
import com.ixvolix.newscreenrecorder.shared.HomeActivity;
import com.ixvolix.newscreenrecorder.shared.MainFragment;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import app.screenshot.MainFragments;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import holder.MainFragmentHolder;
import model.VideoItem;
import kotlin.jvm.internal.Intrinsics;
import views.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the selection separately from the submitted list, so a selection outlives list updates
 * until it is reset.
 */
public final class VideoListAdapter extends ListAdapter {
    public final Context context;
    /**
     * onBindViewHolder checks rows against this list with contains, so VideoItem equality decides
     * whether a row counts as selected.
     */
    public final ArrayList<VideoItem> selectedItems;
    /**
     * Read only in onCreateViewHolder, so changing it affects rows inflated afterwards, not
     * holders that already exist.
     */
    public boolean isGrid;
    /**
     * Recomputed at the end of every bind as selectedItems.size() > 0, and cleared by
     * resetSelection.
     */
    public boolean hasSelection;
    public File outputFile;
    public File thumbFile;
    public final VideoListFragment listFragment;
    public final VideoListFragment detailFragment;
    public final VideoListFragment sortFragment;
    public PopupMenu optionsMenu;
    public static HomeActivity sharedState;
    public final HomeActivity homeActivity;
    /**
     * Set by selectAll to the flag it receives; resetSelection leaves it unchanged.
     */
    public boolean allSelected;

    public VideoListAdapter(
            FragmentActivity context, HomeActivity homeActivity,
            VideoListFragment listFragment, VideoListFragment detailFragment, VideoListFragment sortFragment
    ) {
        super(
                new DiffUtil.ItemCallback<VideoItem>() {
                    @Override
                    public boolean areItemsTheSame(
                            VideoItem videoItem,
                            VideoItem videoItem2
                    ) {
                        // Rows are matched by path, so an item whose other fields change but whose
                        // path stays the same is rebound in place rather than removed and
                        // re-added.
                        return Intrinsics.areEqual(videoItem.path, videoItem2.path);
                    }

                    @Override
                    public boolean areContentsTheSame(VideoItem videoItem, VideoItem videoItem2) {
                        Intrinsics.checkNotNullParameter(videoItem, "oldItem");
                        Intrinsics.checkNotNullParameter(videoItem2, "newItem");
                        // Contents are compared with VideoItem equality; a same-path pair that is
                        // not equal causes that row to be rebound.
                        return Intrinsics.areEqual(videoItem, videoItem2);
                    }
                }
        );
        this.context = (Context) context;
        this.homeActivity = homeActivity;
        this.listFragment = listFragment;
        this.detailFragment = detailFragment;
        this.sortFragment = sortFragment;
        this.selectedItems = new ArrayList();
        this.outputFile = new File("");
        this.thumbFile = new File("");
    }

    /**
     * Reads metadata for uri through the adapter's context, parses it as a long and divides it by
     * 1000 with integer division, so a stored 65432 becomes 65. Any failure, including a null
     * value (checkNotNull throws) or non-numeric text, is logged and returns 0.
     */
    public static final long getVideoDuration(VideoListAdapter videoListAdapter, Uri uri) {
        long duration;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoListAdapter.context, uri);
            String extractMetadata = mediaMetadataRetriever.extractMetadata(9);
            Intrinsics.checkNotNull(extractMetadata);
            Long valueOf = Long.valueOf(Long.parseLong(extractMetadata));
            mediaMetadataRetriever.release();
            duration = valueOf.longValue() / 1000;
        } catch (Exception e) {
            Log.i("AmbLogs", "getDuration:TrimmerActivity:131: " + e.getMessage());
            duration = 0L;
        }
        return duration;
    }

    public final void selectAll(boolean select) {
        ArrayList arrayList = this.selectedItems;
        if (select) {
            this.allSelected = true;
            // Clearing first keeps duplicates out when selectAll(true) runs twice in a row.
            arrayList.clear();
            List currentList = getCurrentList();
            Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
            Iterator it = currentList.iterator();
            while (it.hasNext()) {
                arrayList.add((VideoItem) it.next());
            }
        } else {
            this.allSelected = false;
            arrayList.clear();
            // resetSelection clears the list again, resets hasSelection and leaves selection mode,
            // so notifyDataSetChanged runs twice on this path.
            resetSelection();
        }
        // Rebinds every row so each row's selection views match the new selection.
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final RecordingViewHolder holder = (RecordingViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        boolean isEmpty;
        try {
            List currentList = getCurrentList();
            Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
            // If reading the current list throws, the row stays unbound and the selection
            // bookkeeping at the end is skipped as well.
            isEmpty = ((Collection) currentList).isEmpty();
        } catch (Exception e) {
            return;
        }
        final ArrayList arrayList = this.selectedItems;
        // With an empty list nothing is bound, but hasSelection is still recomputed below.
        if (!isEmpty) {
            final ShimmerFrameLayout shimmerFrameLayout = holder.newVideoAnimation;
            try {
                // Only position 0 is tested for recency; every other row takes the same call as an
                // old recording. An item stamped 100,000,000 ms ago passes the 172,800,000 ms
                // limit, and one stamped 200,000,000 ms ago takes the else branch.
                if (position == 0) {
                    long timestamp = ((VideoItem) getCurrentList().get(position)).timestamp;
                    // Recordings from the last 48 hours get the shimmer highlight
                    if (System.currentTimeMillis() - timestamp <= 172800000L) {
                        com.bumptech.glide.d_2.q0(shimmerFrameLayout);
                    } else {
                        com.bumptech.glide.d_2.I(shimmerFrameLayout);
                    }
                } else {
                    com.bumptech.glide.d_2.I(shimmerFrameLayout);
                }
                // Start the shimmer animation if it exists and is not running yet
                // startShimmer runs the animation only while the drawable is attached to a view.
                shimmerFrameLayout.startShimmer();
                // The fields set below are read again from getCurrentList at the same position, so
                // they come from the same item as videoItem.
                final VideoItem videoItem = (VideoItem) getCurrentList().get(position);
                TextView textView = holder.title;
                textView.setText(videoItem.name);
                // The checkbox does not react to taps. It only reflects whether the item is in
                // selectedItems.
                holder.selectionCheckBox.setClickable(false);
                final String str = ((VideoItem) getCurrentList().get(position)).path;
                TextView textView2 = holder.size;
                // size and details are fetched without a null check in onCreateViewHolder, so they
                // are set only when the inflated layout has them.
                if (textView2 != null) {
                    textView2.setText(((VideoItem) getCurrentList().get(position)).size);
                }
                holder.duration.setText(((VideoItem) getCurrentList().get(position)).duration);
                TextView textView3 = holder.details;
                if (textView3 != null) {
                    textView3.setText(((VideoItem) getCurrentList().get(position)).details);
                }
                // Glide loads the item's path into the image view, center-cropped to fill it. The
                // AUTOMATIC disk cache strategy lets repeated binds reuse cached data.
                Glide.with(this.context).load(str).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).centerCrop().into(holder.image);
                // Selection is looked up by the holder's absolute adapter position, while the rest
                // of the row uses the bound position. The checkbox and the more-options icon get
                // opposite calls depending on whether the item is selected.
                if (arrayList.contains(getCurrentList().get(holder.getAbsoluteAdapterPosition()))) {
                    com.bumptech.glide.d_2.q0(holder.selectionCheckBox);
                    com.bumptech.glide.d_2.I(holder.moreOptions);
                } else {
                    com.bumptech.glide.d_2.I(holder.selectionCheckBox);
                    com.bumptech.glide.d_2.q0(holder.moreOptions);
                }
                try {
                    List currentList2 = getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(currentList2, "getCurrentList(...)");
                    // Listeners are attached only while position is inside the current list, so a
                    // bind for an out-of-range position skips listener setup.
                    if (!((Collection) currentList2).isEmpty() && position < getCurrentList().size()) {
                        holder.moreOptions.setClickable(true);
                        try {
                            // The menu action receives the adapter, position, holder and path. A
                            // failure while attaching it is swallowed so that the row and
                            // long-click handlers can still be attached.
                            ViewUtils.setOnSingleClickListener(
                                    holder.moreOptions, null, new VideoMenuAction(this, position, holder, str, 0), 3
                            );
                        } catch (Exception e) {
                        }
                        try {
                            if (position < getCurrentList().size()) {
                                ViewUtils.setOnSingleClickListener(
                                        holder.rootView, null, new ItemClickAction(this, position, holder, 0), 3
                                );
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (position < getCurrentList().size()) {
                            // The long press gets its own listener, built from the same position
                            // and holder as the click handlers.
                            holder.rootView.setOnLongClickListener(new SelectionLongClickListener(this, position, holder, 0));
                        }
                    }
                } catch (Exception e) {
                }
            } catch (Exception e) {
                return;
            }
        }
        try {
            boolean selected;
            // This runs on every bind, so hasSelection always follows whether selectedItems has
            // entries. An empty selection also tells the main fragment to leave selection mode.
            if (arrayList.size() > 0) {
                selected = true;
            } else {
                MainFragmentHolder mainFragmentHolder = MainFragment.sharedData;
                MainFragment.setSelectionMode(MainFragments.getMainFragment(), false);
                selected = false;
            }
            this.hasSelection = selected;
        } catch (Exception e) {
        }
    }

    /**
     * Empties the selection, turns off selection mode in the main fragment and rebinds every row.
     * VideoListRefreshAction calls it before reloading the videos.
     */
    public final void resetSelection() {
        this.selectedItems.clear();
        this.hasSelection = false;
        MainFragmentHolder mainFragmentHolder = MainFragment.sharedData;
        MainFragment.setSelectionMode(MainFragments.getMainFragment(), false);
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The views fetched with checkNotNull must exist in whichever layout is inflated, or
        // holder creation throws. size and tvVideDetails may be missing, and then their holder
        // fields stay null.
        if (this.isGrid) {
            view = LayoutInflater.from(this.context).inflate(R.layout.video_item_grid_layout, viewGroup, false);
        } else {
            view = LayoutInflater.from(this.context).inflate(R.layout.video_item_layout, viewGroup, false);
        }
        Intrinsics.checkNotNull(view);
        RecordingViewHolder holder = new RecordingViewHolder(view);
        View findViewById = view.findViewById(R.id.image);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        holder.image = (ImageFilterView) findViewById;
        View findViewById2 = view.findViewById(R.id.ivMoreOptions);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        holder.moreOptions = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.rootView);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        holder.rootView = (ConstraintLayout) findViewById3;
        View findViewById4 = view.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        holder.title = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.duration);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        holder.duration = (TextView) findViewById5;
        holder.size = (TextView) view.findViewById(R.id.size);
        holder.details = (TextView) view.findViewById(R.id.tvVideDetails);
        View findViewById6 = view.findViewById(R.id.cbSelectedItem);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        holder.selectionCheckBox = (AppCompatCheckBox) findViewById6;
        View findViewById7 = view.findViewById(R.id.newVideoAnimation);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        holder.newVideoAnimation = (ShimmerFrameLayout) findViewById7;
        return holder;
    }
}
