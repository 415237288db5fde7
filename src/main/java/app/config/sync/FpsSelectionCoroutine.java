package app.config.sync;

import android.widget.RadioButton;

import bindings.GridItemBinding;
import checks.RuntimeChecks;
import continuation.ContinuationCallback;
import coroutines.SuspendLambdaBase;
import functions.SuspendFunction2;
import results.UnitResult;

/**
 * Checks the frame-rate radio button that matches each emitted value; create stores the value on a
 * fresh instance.
 */
public final class FpsSelectionCoroutine extends SuspendLambdaBase implements SuspendFunction2 {
   
   public Object fpsValue;
   public final MediaSettingsDialog dialog;
   
   public FpsSelectionCoroutine(MediaSettingsDialog dialog, ContinuationCallback continuation) {
      super(2, continuation);
      this.dialog = dialog;
   }
   
   @Override
   public final ContinuationCallback create(Object fpsValue, ContinuationCallback continuation) {
      FpsSelectionCoroutine task = new FpsSelectionCoroutine(this.dialog, continuation);
      task.fpsValue = fpsValue;
      return task;
   }
   
   @Override
   public final Object invoke(Object value, Object continuation) {
      FpsSelectionCoroutine task = (FpsSelectionCoroutine) this.create(value, (ContinuationCallback) continuation);
      UnitResult unit = UnitResult.INSTANCE;
      task.invokeSuspend(unit);
      return unit;
   }
   
   @Override
   public final Object invokeSuspend(Object result) {
      RuntimeChecks.throwOnFailure(result);
      // Values are matched by exact string; null or any unknown text falls to the last branch and
      // checks the default button.
      String fps = (String) this.fpsValue;
      if (RuntimeChecks.areEqual(fps, "DEFAULT_FPS")) {
         GridItemBinding binding = (GridItemBinding) this.dialog.binding;
         if (binding == null) {
            RuntimeChecks.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         ((RadioButton) binding.defaultFps).setChecked(true);
      } else if (RuntimeChecks.areEqual(fps, "THIRTY")) {
         GridItemBinding binding = (GridItemBinding) this.dialog.binding;
         if (binding == null) {
            RuntimeChecks.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         ((RadioButton) binding.thirtyFps).setChecked(true);
      } else if (RuntimeChecks.areEqual(fps, "SIXTY")) {
         GridItemBinding binding = (GridItemBinding) this.dialog.binding;
         if (binding == null) {
            RuntimeChecks.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         ((RadioButton) binding.sixtyFps).setChecked(true);
      } else if (RuntimeChecks.areEqual(fps, "NINETY")) {
         GridItemBinding binding = (GridItemBinding) this.dialog.binding;
         if (binding == null) {
            RuntimeChecks.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         ((RadioButton) binding.ninetyFps).setChecked(true);
      } else {
         GridItemBinding binding = (GridItemBinding) this.dialog.binding;
         if (binding == null) {
            RuntimeChecks.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         ((RadioButton) binding.defaultFps).setChecked(true);
      }

      return UnitResult.INSTANCE;
   }
}
