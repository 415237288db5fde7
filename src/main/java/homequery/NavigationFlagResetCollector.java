/*
 * Coroutine body that sets the view model's visibilityState flow to false. It is the counterpart
 * of the collector that sets the flag to true, but it logs nothing and keeps no scope. invoke
 * builds a fresh instance through create and runs invokeSuspend on it with Unit.
 */
package homequery;

import com.ixvolix.newscreenrecorder.shared.viewmodel.BottomNavigationViewModel;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class NavigationFlagResetCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BottomNavigationViewModel viewModel;

   public NavigationFlagResetCollector(BottomNavigationViewModel viewModel, Continuation callback) {
      super(2, callback);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The value argument is dropped because no field holds it; only the view model carries over
      // to the new instance.
      return new NavigationFlagResetCollector(this.viewModel, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((NavigationFlagResetCollector)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows a failure carried in result before the flow is touched.
      ResultKt.throwOnFailure(result);
      MutableStateFlow flow = this.viewModel.visibilityState;

      // retry until the flag is atomically set to false
      Object current;
      do {
         current = flow.getValue();
      } while(!flow.compareAndSet(current, false));

      return Unit.INSTANCE;
   }
}
