/*
 * Coroutine body that takes a video list, starts a sort of it on the IO dispatcher and then clears
 * the view model's isLoading$delegate flag. create stores the incoming list in videos on a new
 * instance, and invokeSuspend hands that list, with the captured key and direction, to a launched
 * SortVideosByKey. If the launch call throws, refreshVideos is called and the stack trace printed.
 */
package app.recording.sort;

import com.ixvolix.newscreenrecorder.recording.recordingslist.viewmodel.VideosViewModel;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class VideoListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Typed as Object and set only by create; invoke casts the incoming value to List before
    * passing it in.
    */
   public Object videos;
   public final VideosViewModel viewModel;
   public final String sortBy;
   public final boolean isAscending;

   public VideoListLoader(VideosViewModel viewModel, String sortBy, boolean isAscending, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.sortBy = sortBy;
      this.isAscending = isAscending;
   }

   @Override
   public final Continuation create(Object videos, Continuation continuation) {
      VideoListLoader loader = new VideoListLoader(this.viewModel, this.sortBy, this.isAscending, continuation);
      loader.videos = videos;
      return loader;
   }

   @Override
   public final Object invoke(Object videos, Object continuation) {
      VideoListLoader loader = (VideoListLoader) this.create((List) videos, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      loader.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      List videos = (List) this.videos;
      String sortBy = this.sortBy;
      boolean isAscending = this.isAscending;
      VideosViewModel viewModel = this.viewModel;
      MutableStateFlow loadingState = viewModel.isLoading$delegate;

      try {
         // launch returns once the job is started, so the sort may still be running when loading
         // is cleared below. Failures inside the job do not reach this catch; only an exception
         // thrown by launch itself does.
         BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SortVideosByKey(isAscending, sortBy, viewModel, videos, null));
      } catch (Exception e) {
         viewModel.refreshVideos();
         e.printStackTrace();
      } finally {
         // Loading ends whether or not the sort could be started.
         Object current;
         // Retries until the compare-and-set stores false, whatever value the flag held before.
         do {
            current = loadingState.getValue();
         } while (!loadingState.compareAndSet(current, Boolean.FALSE));
      }

      return Unit.INSTANCE;
   }
}
