/*
 * Shows VideoItem rows in a RecyclerView, using a grid or list row layout chosen once at
 * construction. A selectedVideos list decides, per row, whether the checkbox or the more-options
 * icon is shown, and the main fragment's selection mode is switched off whenever that list is
 * empty. onCreateViewHolder inflates a row and fills a TrimVideoViewHolder, and onBindViewHolder
 * fills it from the item and installs fresh click, long-click and menu listeners for that
 * position. TrimVideoLoadLambda reads getVideos to toggle the empty state and calls clearSelection
 * after a refresh.
 */
package app.solrora.ui;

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
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolix.newscreenrecorder.shared.HomeActivity;
import com.ixvolix.newscreenrecorder.shared.MainFragment;
import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.ui.TrimVideoFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.d_2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;



import app.screenshot.MainFragments;

import kotlin.text.StringsKt;


import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import views.ViewUtils;

import trimlist.TrimmedVideosAdapterListener;
import app.recordings.ui.ItemClickAction;
import app.recordings.ui.VideoMenuAction;
import app.recordings.ui.SelectionLongClickListener;
import app.recordings.ui.TrimRequestListener;

import model.VideoItem;

public final class VideoAdapter extends RecyclerView.Adapter {
    public static HomeActivity homeActivityHolder;
    public final HomeActivity activity;
    public final Context context;
    public final boolean gridLayout;
    /**
     * Recomputed at the end of every bind from selectedVideos, and reset by clearSelection.
     */
    public boolean hasSelectedItems;
    public final String logTag = "RecLogs_VideoAdapter";
    public final TrimmedVideosAdapterListener moreOptionsHandler;
    public boolean selectionMode;
    public final TrimRequestListener selectionHandler;
    public File sourceDir;
    public File targetDir;
    /**
     * Held as passed, so getItemCount and each bind read the caller's current list.
     */
    public final List<VideoItem> videos;
    public PopupMenu optionsMenu;
    public final TrimVideoFragment fragment;
    /**
     * Membership is tested with contains, so selection matching relies on VideoItem equality.
     */
    public final ArrayList<VideoItem> selectedVideos = new ArrayList<>();

    /**
     * The same fragment may fill all three fragment roles; its class must implement both listener
     * types to be stored in those fields.
     */
    public VideoAdapter(Context context, HomeActivity activity, List<VideoItem> videos, TrimVideoFragment fragment, TrimVideoFragment moreOptionsHandler, TrimVideoFragment selectionHandler, boolean gridLayout) {
        this.context = context;
        this.activity = activity;
        this.videos = videos;
        this.fragment = fragment;
        this.moreOptionsHandler = moreOptionsHandler;
        this.selectionHandler = selectionHandler;
        this.gridLayout = gridLayout;
        this.sourceDir = new File("");
        this.targetDir = new File("");
    }

    /**
     * Parses the metadata value under key 9 and divides it by 1000 with integer division, so 5999
     * gives 5. Any exception, including parseLong on a missing value, is logged and yields 0.
     */
    public static final long getVideoDuration(VideoAdapter videoAdapter, Uri uri) {
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoAdapter.context, uri);
            String extractMetadata = mediaMetadataRetriever.extractMetadata(9);
            long parseLong = Long.parseLong(extractMetadata);
            mediaMetadataRetriever.release();
            return parseLong / ((long) 1000);
        } catch (Exception e) {
            Log.i("RecLogs", "getDuration:TrimmerActivity:131: " + e.getMessage());
            return 0;
        }
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their checkbox state until they
     * are bound again.
     */
    public final void clearSelection() {
        this.selectedVideos.clear();
        this.hasSelectedItems = false;
        MainFragment.setSelectionMode(MainFragments.getMainFragment(), false);
    }

    // Collects the selected files, but hands back the full video list
    public final List<VideoItem> getVideos() {
        ArrayList arrayList = new ArrayList();
        Iterator<VideoItem> it = this.videos.iterator();
        Iterator<VideoItem> it2 = this.selectedVideos.iterator();
        while (it2.hasNext()) {
            VideoItem next = it2.next();
            arrayList.add(new File(next.path));
        }
        while (it.hasNext()) {
            this.selectedVideos.contains(it.next());
        }
        return this.videos;
    }

    /**
     * true selects every item whose path lacks the case-sensitive text temp_video, clearing first
     * so items are not added twice. false empties the list and turns the main fragment's selection
     * mode off. Both cases end with notifyDataSetChanged, so visible rows rebind their checkboxes.
     */
    public final void setSelectionMode(boolean selectAll) {
        if (selectAll) {
            this.selectionMode = true;
            this.selectedVideos.clear();
            for (VideoItem next : this.videos) {
                if (!StringsKt.contains(next.path, "temp_video", false)) {
                    Log.d(this.logTag, "setselectedList: " + next.path);
                    this.selectedVideos.add(next);
                }
            }
        } else {
            this.selectionMode = false;
            this.selectedVideos.clear();
            clearSelection();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so an item's id changes when items before it are inserted or removed.
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so a holder is reused only at the same position, and
        // onCreateViewHolder ignores the type value.
        return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        boolean hasSelection;
        TrimVideoViewHolder trimVideoViewHolder = (TrimVideoViewHolder) viewHolder;
        try {
            // Out-of-range positions skip the row setup but still update the selection flag below.
            if (i >= 0 && i < this.videos.size()) {
                ShimmerFrameLayout shimmer = trimVideoViewHolder.shimmer;
                // Only the first video is highlighted, and only while it is at most two days old
                if (i == 0) {
                    // A first item stamped three days ago gives 259200000 ms, which is above the
                    // limit, so the shimmer goes to d_2.I. One stamped an hour ago goes to d_2.q0.
                    if (System.currentTimeMillis() - this.videos.get(i).timestamp > 172800000L) {
                        d_2.I(shimmer);
                    } else {
                       d_2.q0(shimmer);
                    }
                } else {
                    d_2.I(shimmer);
                }
                trimVideoViewHolder.title.setText(this.videos.get(i).name);
                // The checkbox is made non-clickable, so it only mirrors selectedVideos.
                trimVideoViewHolder.checkBox.setClickable(false);
                String path = this.videos.get(i).path;
                TextView size2 = trimVideoViewHolder.size;
                if (size2 != null) {
                    size2.setText(this.videos.get(i).size);
                }
                trimVideoViewHolder.duration.setText(this.videos.get(i).duration);
                TextView details = trimVideoViewHolder.details;
                if (details != null) {
                    details.setText(this.videos.get(i).details);
                }
                Glide.with(this.context).load(path).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).centerCrop().into(trimVideoViewHolder.thumbnail);
                // Selection is looked up by the holder's adapter position rather than i. If that
                // lookup throws, the outer catch ends the bind before the selection flag is
                // updated.
                if (this.selectedVideos.contains(this.videos.get(trimVideoViewHolder.getAbsoluteAdapterPosition()))) {
                    d_2.q0(trimVideoViewHolder.checkBox);
                    d_2.I(trimVideoViewHolder.moreOptions);
                } else {
                    d_2.I(trimVideoViewHolder.checkBox);
                    d_2.q0(trimVideoViewHolder.moreOptions);
                }
                try {
                    if (this.videos.size() > 0 && i < this.videos.size()) {
                        trimVideoViewHolder.moreOptions.setClickable(true);
                        try {
                            // New listeners are installed on each bind and capture this position
                            // and path. Each setup has its own catch, so one that fails does not
                            // stop the others.
                            ViewUtils.setOnSingleClickListener(trimVideoViewHolder.moreOptions, null, new VideoMenuAction(this, i, trimVideoViewHolder, path, 1), 3);
                        } catch (Exception unused) {
                        }
                        try {
                            if (i < this.videos.size()) {
                                ViewUtils.setOnSingleClickListener(trimVideoViewHolder.root, null, new ItemClickAction(this, i, trimVideoViewHolder, 1), 3);
                            }
                        } catch (Exception unused2) {
                        }
                        if (i < this.videos.size()) {
                            trimVideoViewHolder.root.setOnLongClickListener(new SelectionLongClickListener(this, i, trimVideoViewHolder, 3));
                        }
                    }
                } catch (Exception unused3) {
                }
            }
        } catch (Exception unused4) {
            return;
        }
        try {
            // Every bind with nothing selected switches the main fragment's selection mode off
            // again.
            if (this.selectedVideos.size() > 0) {
                hasSelection = true;
            } else {
                MainFragment.setSelectionMode(MainFragments.getMainFragment(), false);
                hasSelection = false;
            }
            this.hasSelectedItems = hasSelection;
        } catch (Exception unused5) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // gridLayout is final, so switching between grid and list needs a new adapter.
        if (this.gridLayout) {
            view = LayoutInflater.from(this.context).inflate(R.layout.video_item_grid_layout, viewGroup, false);
        } else {
            view = LayoutInflater.from(this.context).inflate(R.layout.video_item_layout, viewGroup, false);
        }
        TrimVideoViewHolder trimVideoViewHolder = new TrimVideoViewHolder(view);
        View findViewById = view.findViewById(R.id.image);
        trimVideoViewHolder.thumbnail = (ImageFilterView) findViewById;
        View findViewById2 = view.findViewById(R.id.ivMoreOptions);
        trimVideoViewHolder.moreOptions = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.rootView);
        trimVideoViewHolder.root = (ConstraintLayout) findViewById3;
        View findViewById4 = view.findViewById(R.id.title);
        trimVideoViewHolder.title = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.duration);
        trimVideoViewHolder.duration = (TextView) findViewById5;
        // A layout may lack size or details, which leaves the field null; onBindViewHolder checks
        // both before setting text.
        trimVideoViewHolder.size = (TextView) view.findViewById(R.id.size);
        trimVideoViewHolder.details = (TextView) view.findViewById(R.id.tvVideDetails);
        View findViewById6 = view.findViewById(R.id.cbSelectedItem);
        trimVideoViewHolder.checkBox = (AppCompatCheckBox) findViewById6;
        View findViewById7 = view.findViewById(R.id.newVideoAnimation);
        trimVideoViewHolder.shimmer = (ShimmerFrameLayout) findViewById7;
        return trimVideoViewHolder;
    }
}
