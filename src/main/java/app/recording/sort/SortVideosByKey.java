package app.recording.sort;

import com.ixvolix.newscreenrecorder.recording.recordingslist.viewmodel.VideosViewModel;

import java.util.List;

import kf.x_2;

import mi.y_2;

/**
 * Sends a list to the sort task that matches the key: "NAME", "FILE_SIZE" or "DATE".
 */
public final class SortVideosByKey extends qf.i_2 implements wf.c_2 {
   public final boolean $isAscending;
   public final String $sortBy;
   public final VideosViewModel viewModel;
   public final List videos;

   public SortVideosByKey(boolean isAscending, String sortBy, VideosViewModel viewModel, List videos, of.e_2 continuation) {
      super(2, continuation);
      this.$isAscending = isAscending;
      this.$sortBy = sortBy;
      this.viewModel = viewModel;
      this.videos = videos;
   }

   @Override
   public final of.e_2 i(Object scope, of.e_2 continuation) {
      return new SortVideosByKey(this.$isAscending, this.$sortBy, this.viewModel, this.videos, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      SortVideosByKey task = (SortVideosByKey) this.i((y_2) scope, (of.e_2) continuation);
      x_2 unit = x_2.a;
      task.o(unit);
      return unit;
   }

   @Override
   public final Object o(Object result) {
      i9.b_2.v(result);
      List videos = this.videos;
      VideosViewModel viewModel = this.viewModel;
      String sortBy = this.$sortBy;
      boolean isAscending = this.$isAscending;
      // Keys are compared with exact strings; any other key, including a different case, starts no
      // sort and leaves the list state unchanged.
      if (isAscending && i9.b_2.a(sortBy, "NAME")) {
         // Each sort is launched as its own coroutine in the view model's scope; this method does
         // not wait for it.
         com.bumptech.glide.d_2.R(d0.i_2.H(viewModel), null, 0, new SortByName(true, viewModel, videos, null), 3);
      } else if (!isAscending && i9.b_2.a(sortBy, "NAME")) {
         com.bumptech.glide.d_2.R(d0.i_2.H(viewModel), null, 0, new SortByName(false, viewModel, videos, null), 3);
      }

      // The three checks are independent ifs, but at most one can match because a key equals only
      // one literal.
      if (isAscending && i9.b_2.a(sortBy, "FILE_SIZE")) {
         com.bumptech.glide.d_2.R(d0.i_2.H(viewModel), null, 0, new SortByFileSize(true, viewModel, videos, null), 3);
      } else if (!isAscending && i9.b_2.a(sortBy, "FILE_SIZE")) {
         com.bumptech.glide.d_2.R(d0.i_2.H(viewModel), null, 0, new SortByFileSize(false, viewModel, videos, null), 3);
      }

      // Direction is passed through unchanged; each task picks its own comparator for ascending or
      // descending.
      if (isAscending && i9.b_2.a(sortBy, "DATE")) {
         com.bumptech.glide.d_2.R(d0.i_2.H(viewModel), null, 0, new SortByDate(true, viewModel, videos, null), 3);
      } else if (!isAscending && i9.b_2.a(sortBy, "DATE")) {
         com.bumptech.glide.d_2.R(d0.i_2.H(viewModel), null, 0, new SortByDate(false, viewModel, videos, null), 3);
      }

      return x_2.a;
   }
}
