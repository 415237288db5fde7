package homequery;

import com.ixvolix.newscreenrecorder.shared.viewmodel.BottomNavigationViewModel;

import continuation.ContinuationCallback;
import flow.MutableStateFlow;
import functions.SuspendFunction2;
import results.UnitResult;
import runtime.Intrinsics;
import suspension.SuspendLambdaBase;

/**
 * Sets visibilityState to false whenever it runs. The emitted value is ignored.
 */
public final class NavigationFlagResetCollector extends SuspendLambdaBase implements SuspendFunction2 {
   public final BottomNavigationViewModel viewModel;

   public NavigationFlagResetCollector(BottomNavigationViewModel viewModel, ContinuationCallback callback) {
      super(2, callback);
      this.viewModel = viewModel;
   }

   @Override
   public final ContinuationCallback create(Object value, ContinuationCallback completion) {
      // The emitted value is discarded, because the reset does not depend on it.
      return new NavigationFlagResetCollector(this.viewModel, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((NavigationFlagResetCollector)this.create(scope, (ContinuationCallback)completion)).invokeSuspend(UnitResult.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Intrinsics.throwOnFailure(result);
      MutableStateFlow flow = this.viewModel.visibilityState;

      // retry until the flag is atomically set to false
      Object current;
      // Compare-and-set retries until false is written, so a concurrent writer cannot be lost
      // between the read and the write.
      do {
         current = flow.getValue();
      } while(!flow.compareAndSet(current, false));

      return UnitResult.INSTANCE;
   }
}
