package app.recording.sort;

import com.ixvolix.newscreenrecorder.recording.recordingslist.viewmodel.VideosViewModel;

import java.util.List;

import kf.x_2;

import lf.o_2;

import mi.y_2;

import pi.b1_2;

/**
 * Writes the given videos into the view model's list state, ordered by file size; the flag picks
 * the direction.
 */
public final class SortByFileSize extends qf.i_2 implements wf.c_2 {
   public final boolean $isAscending;
   public final VideosViewModel viewModel;
   public final List videos;

   public SortByFileSize(boolean isAscending, VideosViewModel viewModel, List videos, of.e_2 continuation) {
      super(2, continuation);
      this.$isAscending = isAscending;
      this.viewModel = viewModel;
      this.videos = videos;
   }

   @Override
   public final of.e_2 i(Object scope, of.e_2 continuation) {
      return new SortByFileSize(this.$isAscending, this.viewModel, this.videos, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      SortByFileSize task = (SortByFileSize) this.i((y_2) scope, (of.e_2) continuation);
      x_2 unit = x_2.a;
      task.o(unit);
      return unit;
   }

   @Override
   public final Object o(Object result) {
      i9.b_2.v(result);
      if (this.$isAscending) {
         b1_2 state = this.viewModel.videosState$delegate;
         List videos = this.videos;

         Object current;
         Object sorted;
         do {
            current = state.getValue();
            // A sorted copy of the captured videos is made on every attempt; the current state
            // value is only used for the swap.
            sorted = o_2.H0(new c1.SortComparator(4), videos);
         } while (!state.k(current, sorted));
      } else {
         b1_2 state = this.viewModel.videosState$delegate;
         List videos = this.videos;

         Object current;
         Object sorted;
         // The descending branch is identical apart from its comparator.
         do {
            current = state.getValue();
            sorted = o_2.H0(new c1.SortComparator(5), videos);
         } while (!state.k(current, sorted));
      }

      return x_2.a;
   }
}
