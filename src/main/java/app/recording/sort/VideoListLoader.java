package app.recording.sort;

import com.ixvolix.newscreenrecorder.recording.recordingslist.viewmodel.VideosViewModel;

import java.util.List;

import kf.x_2;

import mi.h0_2;

import pi.b1_2;

/**
 * Takes each emitted video list and starts a sort of it with the settings held here, then clears
 * the loading flag.
 */
public final class VideoListLoader extends qf.i_2 implements wf.c_2 {
   public Object videos;
   public final VideosViewModel viewModel;
   public final String sortBy;
   public final boolean isAscending;

   public VideoListLoader(VideosViewModel viewModel, String sortBy, boolean isAscending, of.e_2 continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.sortBy = sortBy;
      this.isAscending = isAscending;
   }

   @Override
   public final of.e_2 i(Object videos, of.e_2 continuation) {
      VideoListLoader loader = new VideoListLoader(this.viewModel, this.sortBy, this.isAscending, continuation);
      loader.videos = videos;
      return loader;
   }

   @Override
   public final Object invoke(Object videos, Object continuation) {
      // A fresh loader holds the list, so concurrent emissions do not share the videos field.
      VideoListLoader loader = (VideoListLoader) this.i((List) videos, (of.e_2) continuation);
      x_2 unit = x_2.a;
      loader.o(unit);
      return unit;
   }

   @Override
   public final Object o(Object result) {
      i9.b_2.v(result);
      List videos = (List) this.videos;
      String sortBy = this.sortBy;
      boolean isAscending = this.isAscending;
      VideosViewModel viewModel = this.viewModel;
      b1_2 loadingState = viewModel.isLoading$delegate;

      try {
         // The sort runs as a separate coroutine; this method returns once it is launched, not
         // once it has finished.
         com.bumptech.glide.d_2.R(
               d0.i_2.H(viewModel), h0_2.b, 0, new SortVideosByKey(isAscending, sortBy, viewModel, videos, null), 2
            );
      } catch (Exception e) {
         // If the sort cannot be launched, the list is reloaded instead of being left unsorted.
         viewModel.refreshVideos();
         e.printStackTrace();
      } finally {
         // Loading ends whether or not the sort could be started.
         Object current;
         // Retries until the write of false succeeds against the value it read.
         do {
            current = loadingState.getValue();
         } while (!loadingState.k(current, Boolean.FALSE));
      }

      return x_2.a;
   }
}
