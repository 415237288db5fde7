/*
 * Dispatches a sort request to one of three sort coroutines by key string and direction.
 * invokeSuspend compares the captured sortBy with "NAME", "FILE_SIZE" and "DATE" and launches
 * SortByName, SortByFileSize or SortByDate in the view model's scope, passing on the direction and
 * the captured list. It does not wait for the launched job; the new order appears only when that
 * job writes the view model's video state.
 */
package app.recording.sort;

import com.ixvolix.newscreenrecorder.recording.recordingslist.viewmodel.VideosViewModel;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class SortVideosByKey extends SuspendLambda implements Function2<Object, Object, Object> {
   public final boolean $isAscending;
   public final String $sortBy;
   public final VideosViewModel viewModel;
   public final List videos;

   public SortVideosByKey(boolean isAscending, String sortBy, VideosViewModel viewModel, List videos, Continuation continuation) {
      super(2, continuation);
      this.$isAscending = isAscending;
      this.$sortBy = sortBy;
      this.viewModel = viewModel;
      this.videos = videos;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      return new SortVideosByKey(this.$isAscending, this.$sortBy, this.viewModel, this.videos, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // A new instance carrying the same captured values runs the body; the scope is cast but not
      // used.
      SortVideosByKey task = (SortVideosByKey) this.create((CoroutineScope) scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      task.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      List videos = this.videos;
      VideosViewModel viewModel = this.viewModel;
      String sortBy = this.$sortBy;
      boolean isAscending = this.$isAscending;
      // Each key has its own if/else pair, and the direction flag decides the value passed on.
      // Because the keys are distinct, at most one launch happens per run; an unknown or null
      // sortBy matches no test, so nothing is launched and the video state keeps its value.
      if (isAscending && Intrinsics.areEqual(sortBy, "NAME")) {
         // The job gets a null continuation and an empty extra context, so it runs as its own job
         // on the view model scope's dispatcher.
         BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SortByName(true, viewModel, videos, null));
      } else if (!isAscending && Intrinsics.areEqual(sortBy, "NAME")) {
         BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SortByName(false, viewModel, videos, null));
      }

      // Example: isAscending false with sortBy "FILE_SIZE" fails both NAME tests and lands on the
      // else-if below, launching SortByFileSize with false.
      if (isAscending && Intrinsics.areEqual(sortBy, "FILE_SIZE")) {
         BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SortByFileSize(true, viewModel, videos, null));
      } else if (!isAscending && Intrinsics.areEqual(sortBy, "FILE_SIZE")) {
         BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SortByFileSize(false, viewModel, videos, null));
      }

      // Example: isAscending true with sortBy "DATE" passes only this test, so one SortByDate job
      // with true is started.
      if (isAscending && Intrinsics.areEqual(sortBy, "DATE")) {
         BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SortByDate(true, viewModel, videos, null));
      } else if (!isAscending && Intrinsics.areEqual(sortBy, "DATE")) {
         BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SortByDate(false, viewModel, videos, null));
      }

      return Unit.INSTANCE;
   }
}
