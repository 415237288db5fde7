/*
 * Coroutine body that writes a sorted copy of a captured video list into the view model's
 * videosState$delegate flow, ordered by one of two comparators chosen by the direction flag.
 * create clones the captured direction, view model and list into a fresh instance for each run,
 * and invoke runs invokeSuspend on that clone. The result is stored with a compare-and-set loop,
 * so a concurrent writer causes a retry, not a lost write.
 */
package app.recording.sort;

import com.ixvolix.newscreenrecorder.recording.recordingslist.viewmodel.VideosViewModel;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SortByFileSize extends SuspendLambda implements Function2<Object, Object, Object> {
   public final boolean $isAscending;
   public final VideosViewModel viewModel;
   public final List videos;

   public SortByFileSize(boolean isAscending, VideosViewModel viewModel, List videos, Continuation continuation) {
      super(2, continuation);
      this.$isAscending = isAscending;
      this.viewModel = viewModel;
      this.videos = videos;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      return new SortByFileSize(this.$isAscending, this.viewModel, this.videos, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // The scope argument is cast but never read by the sort.
      SortByFileSize task = (SortByFileSize) this.create((CoroutineScope) scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      task.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // A true flag takes this branch; false takes the other one, which differs only in the
      // comparator argument.
      if (this.$isAscending) {
         MutableStateFlow state = this.viewModel.videosState$delegate;
         List videos = this.videos;

         Object current;
         Object sorted;
         // Each pass re-reads the flow and sorts again, then tries to swap. The flow ends up
         // holding the sorted list whatever value it had before.
         do {
            current = state.getValue();
            sorted = CollectionsKt.sortedWith(videos, new c1.SortComparator(4));
         } while (!state.compareAndSet(current, sorted));
      } else {
         // Descending counterpart of the loop above, using the comparator built with the other
         // argument.
         MutableStateFlow state = this.viewModel.videosState$delegate;
         List videos = this.videos;

         Object current;
         Object sorted;
         do {
            current = state.getValue();
            sorted = CollectionsKt.sortedWith(videos, new c1.SortComparator(5));
         } while (!state.compareAndSet(current, sorted));
      }

      return Unit.INSTANCE;
   }
}
