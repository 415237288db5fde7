package homequery;

import com.ixvolix.newscreenrecorder.shared.viewmodel.BottomNavigationViewModel;

import continuation.ContinuationCallback;
import coroutine.CoroutineScope;
import flow.MutableStateFlow;
import functions.SuspendFunction2;
import logging.AdLogger;
import results.UnitResult;
import runtime.Intrinsics;
import suspension.SuspendLambdaBase;

/**
 * Logs, then sets visibilityState to true whenever it runs.
 */
public final class NavigationFlagCollector extends SuspendLambdaBase implements SuspendFunction2 {
   public Object scope;
   public final BottomNavigationViewModel viewModel;

   public NavigationFlagCollector(BottomNavigationViewModel viewModel, ContinuationCallback callback) {
      super(2, callback);
      this.viewModel = viewModel;
   }

   @Override
   public final ContinuationCallback create(Object value, ContinuationCallback completion) {
      NavigationFlagCollector collector = new NavigationFlagCollector(this.viewModel, completion);
      // The stored value is used as the coroutine scope for logging.
      collector.scope = value;
      return collector;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((NavigationFlagCollector)this.create(scope, (ContinuationCallback)completion)).invokeSuspend(UnitResult.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Intrinsics.throwOnFailure(result);
      AdLogger.log((CoroutineScope) this.scope, "shouldNavigate 1");
      MutableStateFlow flow = this.viewModel.visibilityState;

      // retry until the flag is atomically set to true
      Object current;
      // Compare-and-set retries until true is written, even if another writer changes the value in
      // between.
      do {
         current = flow.getValue();
      } while(!flow.compareAndSet(current, true));

      return UnitResult.INSTANCE;
   }
}
