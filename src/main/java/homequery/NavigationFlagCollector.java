/*
 * Coroutine body that writes a log line through AdLogger using its stored scope, then sets the
 * view model's visibilityState flow to true. create builds a fresh instance with the same view
 * model and stores the incoming argument as the scope. invoke runs create and then invokeSuspend
 * with Unit, so each call works on its own instance and not on this one.
 */
package homequery;

import com.ixvolix.newscreenrecorder.shared.viewmodel.BottomNavigationViewModel;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import logging.AdLogger;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class NavigationFlagCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Only create sets this field. invokeSuspend casts it to CoroutineScope, so it must be entered
    * through create or invoke.
    */
   public Object scope;
   public final BottomNavigationViewModel viewModel;

   public NavigationFlagCollector(BottomNavigationViewModel viewModel, Continuation callback) {
      super(2, callback);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      NavigationFlagCollector collector = new NavigationFlagCollector(this.viewModel, completion);
      collector.scope = value;
      return collector;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((NavigationFlagCollector)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows a failure carried in result before any logging or state change takes place.
      ResultKt.throwOnFailure(result);
      AdLogger.log((CoroutineScope) this.scope, "shouldNavigate 1");
      MutableStateFlow flow = this.viewModel.visibilityState;

      // retry until the flag is atomically set to true
      Object current;
      do {
         current = flow.getValue();
      } while(!flow.compareAndSet(current, true));

      return Unit.INSTANCE;
   }
}
