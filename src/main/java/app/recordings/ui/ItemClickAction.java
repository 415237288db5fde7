/*
 * Handles a tap on a row of one of two video lists, chosen by variant: outside selection mode it
 * opens the tapped video if its file still exists, and in selection mode it toggles the row in the
 * adapter's selection list. invoke runs handleClick, which reads the row's current adapter
 * position from the view holder and then works on the adapter's own state: its selection flag, its
 * selected list and its item list. Both paths log an analytics event, and the selection path keeps
 * the main fragment's selection mode and select-all state in step with the selected list. The
 * adapter and holder arrive as Object and are cast by variant, so a mismatched pair throws
 * ClassCastException.
 */
package app.recordings.ui;

import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolix.newscreenrecorder.shared.MainFragment;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;
import app.callbacks2.AnalyticsBaseActivity;
import app.screenshot.MainFragments;
import app.solrora.ui.TrimVideoViewHolder;
import app.solrora.ui.VideoAdapter;
import holder.MainFragmentHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import model.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Zero-argument lambda of a row tap: variant 0 for the recordings list, 1 for the trimmed list.
 */
public final class ItemClickAction extends Lambda implements Function0 {
    /**
     * Picks the branch in handleClick: 0 takes the VideoListAdapter branch and any other value the
     * VideoAdapter branch, though invoke calls handleClick only for 0 and 1.
     */
    public final int variant;
    /**
     * Position captured at creation; handleClick does not use it and asks the holder for the live
     * position instead.
     */
    public final int position;
    public final Object target;
    public final Object extra;

    /**
     * target and extra depend on variant. Variant 0 takes VideoListAdapter with
     * RecordingViewHolder, 1 takes VideoAdapter with TrimVideoViewHolder.
     */
    public ItemClickAction(Object target, int position, Object extra, int variant) {
        // super(0) gives the Kotlin lambda an arity of zero, matching Function0.
        super(0);
        this.variant = variant;
        this.target = target;
        this.position = position;
        this.extra = extra;
    }

    /**
     * Returns Unit.
     */
    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        int variant = this.variant;
        Object extra = this.extra;
        Object target = this.target;
        int position = this.position;
        // Both known variants go to handleClick, which switches on variant again; any other
        // variant returns Unit and does nothing.
        switch (variant) {
            case 0:
                handleClick();
                return result;
            case 1:
                handleClick();
                return result;
            default:
                return result;
        }
    }

    public final void handleClick() {
        int variant = this.variant;
        Object extra = this.extra;
        // the row's position now: a row that moved after binding acts on its own item
        int position = ((RecyclerView.ViewHolder) extra).getAbsoluteAdapterPosition();
        // Stays false unless the toggle below leaves at least one item selected; it is then
        // written back as the adapter's selection flag.
        boolean selected = false;
        Object target = this.target;
        switch (variant) {
            case 0: {
                VideoListAdapter listAdapter = (VideoListAdapter) target;
                // Outside selection mode a tap plays the video rather than selecting it; this
                // whole path is inside try, so an exception is printed and the tap is dropped.
                if (!listAdapter.hasSelection) {
                    try {
                        // A position at or past the end of the current list does nothing; each
                        // field below is read from the list again by position.
                        if (position < ((VideoListAdapter) target).getCurrentList().size()) {
                            File videoFile = new File(((VideoItem) ((VideoListAdapter) target).getCurrentList().get(position)).path);
                            // A file removed from storage after the list was built gets the
                            // file_deleted toast instead of playback.
                            if (videoFile.exists()) {
                                new AnalyticsBaseActivity(1).logEvent("play_video_home_fragment");
                                String orientation = ((VideoItem) ((VideoListAdapter) target).getCurrentList().get(position)).orientation;
                                recordings.VideoListActionListener detailFragment = ((VideoListAdapter) target).detailFragment;
                                if (detailFragment != null) {
                                    // With no detail fragment set, the play event is still logged
                                    // but nothing opens; note orientation is passed as stored,
                                    // null included.
                                    detailFragment.showInterstitial(((VideoItem) ((VideoListAdapter) target).getCurrentList().get(position)).path, orientation);
                                }
                            } else {
                                // Duration 0 is Toast.LENGTH_SHORT.
                                Toast.makeText(((VideoListAdapter) target).context,
                                               ((VideoListAdapter) target).context.getString(R.string.file_deleted),
                                               0).show();
                                ((VideoListAdapter) target).getCurrentList().size();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }

                // When the adapter flags every row as selected, the main fragment's deselectAll
                // runs before this row is toggled.
                if (listAdapter.allSelected) {
                    MainFragmentHolder mainFragment = MainFragment.sharedData;
                    MainFragments.getMainFragment().deselectAll();
                }

                ArrayList selectedItems = listAdapter.selectedItems;
                List itemsList = listAdapter.getCurrentList();

                // Tapping a selected row removes it and tapping an unselected row adds it;
                // membership uses contains on the item object, and the checkbox and more-options
                // view get opposite d_2 calls in each case.
                boolean isSelected = selectedItems.contains(itemsList.get(position));
                if (isSelected) {
                    selectedItems.remove(itemsList.get(position));
                    com.bumptech.glide.d_2.I(((RecordingViewHolder) extra).selectionCheckBox);
                    com.bumptech.glide.d_2.q0(((RecordingViewHolder) extra).moreOptions);
                } else {
                    selectedItems.add(itemsList.get(position));
                    com.bumptech.glide.d_2.q0(((RecordingViewHolder) extra).selectionCheckBox);
                    com.bumptech.glide.d_2.I(((RecordingViewHolder) extra).moreOptions);
                }

                // Selection mode follows the list size after the toggle: removing the last
                // selected item leaves size 0 and turns it off.
                if (selectedItems.size() > 0) {
                    MainFragmentHolder mainFragment = MainFragment.sharedData;
                    MainFragment.setSelectionMode(MainFragments.getMainFragment(), true);
                    selected = true;
                } else {
                    MainFragmentHolder mainFragment = MainFragment.sharedData;
                    MainFragment.setSelectionMode(MainFragments.getMainFragment(), false);
                }
                listAdapter.hasSelection = selected;

                // Example: with 3 rows and 2 selected, selecting the third gives 3 == 3, so the
                // main fragment's selectAll runs.
                if (itemsList.size() == selectedItems.size()) {
                    MainFragments.getMainFragment().selectAll();
                }
                new AnalyticsBaseActivity(1).logEvent("free_select_home_fragment");
                return;
            }
            default: {
                // Any non-zero variant lands here with a VideoAdapter and a TrimVideoViewHolder;
                // the steps mirror variant 0, with the selection check first.
                VideoAdapter videoAdapter = (VideoAdapter) target;
                if (videoAdapter.hasSelectedItems) {
                    // selectionMode plays the role that allSelected has in variant 0: when set,
                    // deselectAll runs before the toggle.
                    if (videoAdapter.selectionMode) {
                        MainFragmentHolder mainFragment = MainFragment.sharedData;
                        MainFragments.getMainFragment().deselectAll();
                    }

                    if (videoAdapter.selectedVideos.contains(videoAdapter.videos.get(position))) {
                        videoAdapter.selectedVideos.remove(videoAdapter.videos.get(position));
                        com.bumptech.glide.d_2.I(((TrimVideoViewHolder) extra).checkBox);
                        com.bumptech.glide.d_2.q0(((TrimVideoViewHolder) extra).moreOptions);
                    } else {
                        videoAdapter.selectedVideos.add(videoAdapter.videos.get(position));
                        com.bumptech.glide.d_2.q0(((TrimVideoViewHolder) extra).checkBox);
                        com.bumptech.glide.d_2.I(((TrimVideoViewHolder) extra).moreOptions);
                    }

                    if (videoAdapter.selectedVideos.size() > 0) {
                        MainFragmentHolder mainFragment = MainFragment.sharedData;
                        MainFragment.setSelectionMode(MainFragments.getMainFragment(), true);
                        selected = true;
                    } else {
                        MainFragmentHolder mainFragment = MainFragment.sharedData;
                        MainFragment.setSelectionMode(MainFragments.getMainFragment(), false);
                    }
                    videoAdapter.hasSelectedItems = selected;

                    // Same count check as variant 0: selecting the last unselected video makes
                    // both sizes equal and triggers selectAll.
                    if (videoAdapter.videos.size() == videoAdapter.selectedVideos.size()) {
                        MainFragments.getMainFragment().selectAll();
                    }
                    new AnalyticsBaseActivity(1).logEvent("free_select_home_fragment");
                } else {
                    // Playback path: the file at the item's path must still exist on disk.
                    if (new File(((VideoItem) videoAdapter.videos.get(position)).path).exists()) {
                        new AnalyticsBaseActivity(1).logEvent("play_video_home_fragment");
                        String orientation = ((VideoItem) videoAdapter.videos.get(position)).orientation;
                        // A missing orientation is sent as "Portrait", so the handler never
                        // receives null here.
                        if (orientation == null) {
                            orientation = "Portrait";
                        }
                        trimlist.TrimmedVideosAdapterListener moreOptionsHandler = videoAdapter.moreOptionsHandler;
                        if (moreOptionsHandler != null) {
                            // With no moreOptionsHandler set, the play event is logged but nothing
                            // opens.
                            moreOptionsHandler.showInterstitialAndOpen(((VideoItem) videoAdapter.videos.get(position)).path, orientation);
                        }
                    } else {
                        Toast.makeText(videoAdapter.context,
                                       videoAdapter.context.getString(R.string.file_deleted),
                                       0).show();
                        videoAdapter.videos.size();
                    }
                }
                return;
            }
        }
    }
}
