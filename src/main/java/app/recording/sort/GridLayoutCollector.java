package app.recording.sort;

import com.ixvolix.newscreenrecorder.recording.recordingslist.viewmodel.VideosViewModel;

import kf.x_2;

import pi.b1_2;

/**
 * Copies each emitted boolean into the view model's refreshing state.
 */
public final class GridLayoutCollector extends qf.i_2 implements wf.c_2 {
   public boolean isEnabled;
   public final VideosViewModel viewModel;

   public GridLayoutCollector(VideosViewModel viewModel, of.e_2 continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final of.e_2 i(Object value, of.e_2 continuation) {
      GridLayoutCollector collector = new GridLayoutCollector(this.viewModel, continuation);
      // Each emission gets a fresh instance that carries the value, so the shared instance is
      // never mutated.
      collector.isEnabled = (Boolean) value;
      return collector;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      boolean enabled = (Boolean) value;
      GridLayoutCollector collector = (GridLayoutCollector) this.i(enabled, (of.e_2) continuation);
      x_2 unit = x_2.a;
      collector.o(unit);
      return unit;
   }

   @Override
   public final Object o(Object result) {
      i9.b_2.v(result);
      boolean enabled = this.isEnabled;
      b1_2 state = this.viewModel.isRefreshing$delegate;

      Object current;
      // Compare-and-set retry: it reads the current value and swaps in the new one, looping if
      // another writer changed it in between.
      do {
         current = state.getValue();
      } while (!state.k(current, Boolean.valueOf(enabled)));

      return x_2.a;
   }
}
