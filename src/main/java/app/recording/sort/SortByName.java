/*
 * Coroutine body that replaces the view model's videosState$delegate value with the captured video
 * list sorted by one of two comparators, picked by the direction flag. A new instance is made by
 * create for each call to invoke, carrying the same direction, view model and list. invokeSuspend
 * stores the sorted copy through a compare-and-set loop; the captured list is left unchanged
 * because sortedWith builds a new list.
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

public final class SortByName extends SuspendLambda implements Function2<Object, Object, Object> {
   public final boolean $isAscending;
   public final VideosViewModel viewModel;
   public final List videos;

   public SortByName(boolean isAscending, VideosViewModel viewModel, List videos, Continuation continuation) {
      super(2, continuation);
      this.$isAscending = isAscending;
      this.viewModel = viewModel;
      this.videos = videos;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      return new SortByName(this.$isAscending, this.viewModel, this.videos, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // The scope is cast only to match the expected signature; the body does not use it.
      SortByName task = (SortByName) this.create((CoroutineScope) scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      task.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // Only the comparator argument depends on the flag; the target flow and the list are the
      // same in both branches.
      if (this.$isAscending) {
         MutableStateFlow state = this.viewModel.videosState$delegate;
         List videos = this.videos;

         Object current;
         Object sorted;
         // The retry loop sorts the captured list again on each pass and swaps it in once no
         // concurrent write has happened since the read.
         do {
            current = state.getValue();
            sorted = CollectionsKt.sortedWith(videos, new c1.SortComparator(6));
         } while (!state.compareAndSet(current, sorted));
      } else {
         // Used when the flag is false; the same loop runs with the comparator built from the
         // other argument.
         MutableStateFlow state = this.viewModel.videosState$delegate;
         List videos = this.videos;

         Object current;
         Object sorted;
         do {
            current = state.getValue();
            sorted = CollectionsKt.sortedWith(videos, new c1.SortComparator(7));
         } while (!state.compareAndSet(current, sorted));
      }

      return Unit.INSTANCE;
   }
}
