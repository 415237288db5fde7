/*
 * A coroutine body takes one frame-rate key string and checks the matching radio button in the
 * MediaSettingsDialog's frame-rate layout. create stores the key in fpsValue on a fresh instance,
 * and invoke runs that instance at once. The dialog must be in mode 0 and past onCreate, because
 * the body casts binding to FpsDialogLayoutBinding.
 */
package app.config.sync;

import android.widget.RadioButton;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FpsDialogLayoutBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class FpsSelectionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   
   /**
    * Set only by create; it holds the value handed to invoke and is read as a String by
    * invokeSuspend.
    */
   public Object fpsValue;
   public final MediaSettingsDialog dialog;
   
   public FpsSelectionCoroutine(MediaSettingsDialog dialog, Continuation continuation) {
      super(2, continuation);
      this.dialog = dialog;
   }
   
   @Override
   public final Continuation create(Object fpsValue, Continuation continuation) {
      FpsSelectionCoroutine task = new FpsSelectionCoroutine(this.dialog, continuation);
      task.fpsValue = fpsValue;
      return task;
   }
   
   @Override
   public final Object invoke(Object value, Object continuation) {
      // value is the first argument, the key to select, and is not a scope.
      FpsSelectionCoroutine task = (FpsSelectionCoroutine) this.create(value, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      task.invokeSuspend(unit);
      return unit;
   }
   
   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // A non-String value fails this cast; null passes and, matching no key, falls to the final
      // branch.
      String fps = (String) this.fpsValue;
      if (Intrinsics.areEqual(fps, "DEFAULT_FPS")) {
         FpsDialogLayoutBinding binding = (FpsDialogLayoutBinding) this.dialog.binding;
         // binding stays null until onCreate stores it; Intrinsics then throws
         // UninitializedPropertyAccessException, so the throw null line is never reached.
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         ((RadioButton) binding.defaultFps).setChecked(true);
      } else if (Intrinsics.areEqual(fps, "THIRTY")) {
         FpsDialogLayoutBinding binding = (FpsDialogLayoutBinding) this.dialog.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         ((RadioButton) binding.thirtyFps).setChecked(true);
      } else if (Intrinsics.areEqual(fps, "SIXTY")) {
         FpsDialogLayoutBinding binding = (FpsDialogLayoutBinding) this.dialog.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         ((RadioButton) binding.sixtyFps).setChecked(true);
      } else if (Intrinsics.areEqual(fps, "NINETY")) {
         FpsDialogLayoutBinding binding = (FpsDialogLayoutBinding) this.dialog.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         ((RadioButton) binding.ninetyFps).setChecked(true);
      } else {
         // Any unrecognized string, or null, checks the default button; for example "FORTY" leaves
         // defaultFps selected just as "DEFAULT_FPS" does.
         FpsDialogLayoutBinding binding = (FpsDialogLayoutBinding) this.dialog.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         ((RadioButton) binding.defaultFps).setChecked(true);
      }

      return Unit.INSTANCE;
   }
}
