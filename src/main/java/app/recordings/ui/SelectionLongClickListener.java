/*
 * Toggles whether an item is selected in an adapter when its row is long-pressed, for one of four
 * lists chosen by type: recordings, screenshot grid, screenshot cards or trimmed videos. Each
 * branch sets a flag on the adapter, switches the main fragment into selection mode and adds or
 * removes the item at the row's current position. It then makes swapped calls on the row's
 * checkbox and more-options view, and calls selectAll once the selection is as large as the list.
 * Every path returns true, so the press is always consumed.
 */
package app.recordings.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;


import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.ScreenShotItemListBinding;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.ScreenShotViewBinding;
import app.screenshot.MainFragments;
import app.screenshots.CardItemHolder;
import app.screenshots.GridItemHolder;
import app.screenshots.ScreenshotAdapter;
import app.solrora.ui.TrimVideoViewHolder;
import app.solrora.ui.VideoAdapter;
import kotlin.jvm.internal.Intrinsics;

import com.ixvolix.newscreenrecorder.shared.MainFragment;
import com.bumptech.glide.d_2;

import java.util.ArrayList;
import java.util.List;

public final class SelectionLongClickListener implements View.OnLongClickListener {
   // selects which list this listener serves: 0 recordings, 1 screenshot grid, 2 screenshot cards, else trimmed videos
   public final int type;
   /**
    * Cast in onLongClick according to type: VideoListAdapter for 0, ScreenshotAdapter for 1 and 2,
    * VideoAdapter otherwise.
    */
   public final RecyclerView.Adapter adapter;
   public final int position;
   /**
    * Asked for its live adapter position on every press, then cast to the holder class that
    * matches type.
    */
   public final RecyclerView.ViewHolder holder;

   public SelectionLongClickListener(RecyclerView.Adapter adapter, int position, RecyclerView.ViewHolder holder, int type) {
      this.type = type;
      this.adapter = adapter;
      this.position = position;
      this.holder = holder;
   }

   @Override
   public boolean onLongClick(View view) {
      // the row's position now: a row that moved after binding acts on its own item
      int position = holder.getAbsoluteAdapterPosition();
      // a row with no position (the list is updating) consumes the press and changes nothing
      if (position == RecyclerView.NO_POSITION) {
         return true;
      }
      switch(type) {
         case 0: {
            VideoListAdapter listAdapter = (VideoListAdapter)adapter;
            RecordingViewHolder recordingHolder = (RecordingViewHolder)holder;
            Intrinsics.checkNotNullParameter(listAdapter, "this$0");
            java.util.List differ = listAdapter.getCurrentList();
            Intrinsics.checkNotNullParameter(recordingHolder, "$holder");

            try {
               // If switching on selection mode throws, the press returns before the selection
               // changes, although hasSelection may already be true.
               listAdapter.hasSelection = true;
               MainFragment.setSelectionMode(MainFragments.getMainFragment(), true);
            } catch (Exception e) {
               return true;
            }

            ArrayList selectedItems = listAdapter.selectedItems;

            try {
               // A second long press on the same item removes it again; the checkbox and the
               // more-options view receive d_2.I and d_2.q0 in swapped order for the two cases,
               // and every branch uses the same pairing.
               if (selectedItems.contains(differ.get(position))) {
                  selectedItems.remove(differ.get(position));
                  d_2.I(recordingHolder.selectionCheckBox);
                  d_2.q0(recordingHolder.moreOptions);
               } else {
                  selectedItems.add(differ.get(position));
                  d_2.q0(recordingHolder.selectionCheckBox);
                  d_2.I(recordingHolder.moreOptions);
               }

               // Checked after every toggle, removals included: with 4 items, selecting the fourth
               // makes both sizes 4 and calls selectAll, while removing one leaves 3 against 4 and
               // calls nothing.
               if (differ.size() == selectedItems.size()) {
                  MainFragments.getMainFragment().selectAll();
               }
            } catch (Exception e) {
               // the long click is consumed even if the selection could not be updated
            }

            return true;
         }
         case 1: {
            ScreenshotAdapter screenshotAdapter = (ScreenshotAdapter)adapter;
            GridItemHolder gridHolder = (GridItemHolder)holder;
            Intrinsics.checkNotNullParameter(screenshotAdapter, "this$0");
            Intrinsics.checkNotNullParameter(gridHolder, "this$1");
            // Unlike the video branches, nothing here is wrapped in a try; a row with no
            // position has already returned above.
            screenshotAdapter.resetPending = true;
            MainFragment.setSelectionMode(MainFragments.getMainFragment(), true);
            ArrayList selectedItems = screenshotAdapter.selectedItems;
            // items.get(position) throws if position is not below items.size(), and nothing in
            // this branch catches it.
            boolean contains = selectedItems.contains(screenshotAdapter.items.get(position));
            ScreenShotItemListBinding binding = gridHolder.binding;
            if (contains) {
               selectedItems.remove(screenshotAdapter.items.get(position));
               AppCompatCheckBox checkBox = (AppCompatCheckBox)binding.cbSelectedItem;
               Intrinsics.checkNotNullExpressionValue(checkBox, "cbSelectedItem");
               d_2.I(checkBox);
               ImageView moreOptions = (ImageView)binding.ivMoreOptions;
               Intrinsics.checkNotNullExpressionValue(moreOptions, "ivMoreOptions");
               d_2.q0(moreOptions);
            } else {
               selectedItems.add(screenshotAdapter.items.get(position));
               AppCompatCheckBox checkBox = (AppCompatCheckBox)binding.cbSelectedItem;
               Intrinsics.checkNotNullExpressionValue(checkBox, "cbSelectedItem");
               d_2.q0(checkBox);
               ImageView moreOptions = (ImageView)binding.ivMoreOptions;
               Intrinsics.checkNotNullExpressionValue(moreOptions, "ivMoreOptions");
               d_2.I(moreOptions);
            }

            // Applies the same count rule as the recordings branch, measured against items.
            if (screenshotAdapter.items.size() == selectedItems.size()) {
               MainFragments.getMainFragment().selectAll();
            }

            return true;
         }
         case 2: {
            // Same steps as the grid case, except that the holder is a CardItemHolder and the
            // views come from a ScreenShotViewBinding.
            ScreenshotAdapter screenshotAdapter = (ScreenshotAdapter)adapter;
            CardItemHolder cardHolder = (CardItemHolder)holder;
            Intrinsics.checkNotNullParameter(screenshotAdapter, "this$0");
            Intrinsics.checkNotNullParameter(cardHolder, "this$1");
            screenshotAdapter.resetPending = true;
            MainFragment.setSelectionMode(MainFragments.getMainFragment(), true);
            ArrayList selectedItems = screenshotAdapter.selectedItems;
            boolean contains = selectedItems.contains(screenshotAdapter.items.get(position));
            ScreenShotViewBinding binding = cardHolder.binding;
            if (contains) {
               selectedItems.remove(screenshotAdapter.items.get(position));
               AppCompatCheckBox checkBox = (AppCompatCheckBox)binding.cbSelectedItem;
               Intrinsics.checkNotNullExpressionValue(checkBox, "cbSelectedItem");
               d_2.I(checkBox);
               ImageView moreOptions = (ImageView)binding.ivMoreOptions;
               Intrinsics.checkNotNullExpressionValue(moreOptions, "ivMoreOptions");
               d_2.q0(moreOptions);
            } else {
               selectedItems.add(screenshotAdapter.items.get(position));
               AppCompatCheckBox checkBox = (AppCompatCheckBox)binding.cbSelectedItem;
               Intrinsics.checkNotNullExpressionValue(checkBox, "cbSelectedItem");
               d_2.q0(checkBox);
               ImageView moreOptions = (ImageView)binding.ivMoreOptions;
               Intrinsics.checkNotNullExpressionValue(moreOptions, "ivMoreOptions");
               d_2.I(moreOptions);
            }

            if (screenshotAdapter.items.size() == selectedItems.size()) {
               MainFragments.getMainFragment().selectAll();
            }

            return true;
         }
         default: {
            VideoAdapter videoAdapter = (VideoAdapter)adapter;
            TrimVideoViewHolder videoHolder = (TrimVideoViewHolder)holder;
            Intrinsics.checkNotNullParameter(videoAdapter, "this$0");
            List videos = videoAdapter.videos;
            Intrinsics.checkNotNullParameter(videoHolder, "$holder");

            try {
               // Same order as the recordings case: if turning on selection mode fails,
               // hasSelectedItems stays set and the selection is left unchanged.
               videoAdapter.hasSelectedItems = true;
               MainFragment.setSelectionMode(MainFragments.getMainFragment(), true);
            } catch (Exception e) {
               return true;
            }

            ArrayList selectedVideos = videoAdapter.selectedVideos;

            try {
               if (selectedVideos.contains(videos.get(position))) {
                  selectedVideos.remove(videos.get(position));
                  d_2.I(videoHolder.checkBox);
                  d_2.q0(videoHolder.moreOptions);
               } else {
                  selectedVideos.add(videos.get(position));
                  d_2.q0(videoHolder.checkBox);
                  d_2.I(videoHolder.moreOptions);
               }

               if (videos.size() == selectedVideos.size()) {
                  MainFragments.getMainFragment().selectAll();
               }
            } catch (Exception e) {
               // the long click is consumed even if the selection could not be updated
            }

            return true;
         }
      }
   }
}
