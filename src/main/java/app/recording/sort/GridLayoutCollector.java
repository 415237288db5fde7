/*
 * Coroutine body that takes a Boolean and publishes it into the view model's isRefreshing$delegate
 * state flow. invoke builds a fresh instance through create, which stores the Boolean in
 * isEnabled, and then runs invokeSuspend on that copy, so each incoming value is handled by its
 * own instance.
 */
package app.recording.sort;

import com.ixvolix.newscreenrecorder.recording.recordingslist.viewmodel.VideosViewModel;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class GridLayoutCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Set only by create from the incoming value; the instance built by the constructor alone keeps
    * the default false.
    */
   public boolean isEnabled;
   public final VideosViewModel viewModel;

   public GridLayoutCollector(VideosViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      GridLayoutCollector collector = new GridLayoutCollector(this.viewModel, continuation);
      collector.isEnabled = (Boolean) value;
      return collector;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      boolean enabled = (Boolean) value;
      GridLayoutCollector collector = (GridLayoutCollector) this.create(enabled, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      collector.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      boolean enabled = this.isEnabled;
      MutableStateFlow state = this.viewModel.isRefreshing$delegate;

      Object current;
      // Compare-and-set loop: it re-reads the flow and retries until no other writer changed the
      // value between the read and the write, so the loop ends only once the Boolean has been
      // stored.
      do {
         current = state.getValue();
      } while (!state.compareAndSet(current, Boolean.valueOf(enabled)));

      return Unit.INSTANCE;
   }
}
