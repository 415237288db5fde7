/*
 * Coroutine body that copies a SortingOptionsState into the sorting dialog's views. create stores
 * the emitted state on a fresh instance, and invoke runs that instance. invokeSuspend first
 * dismisses the dialog when the state's filter flag is set. It then checks the radio button
 * matching sortKey and selects ascending or descending. The dialog's binding is read and
 * null-checked twice, once before each of those two updates.
 */
package sortdialog;

import com.ixvolix.newscreenrecorder.recording.recordingslist.sort.ui.SortingOptionsDialog;

import kotlin.coroutines.Continuation;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.SortingDialogBinding;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import sorting.SortingOptionsState;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class SortingOptionsStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Set only by create; invokeSuspend casts it to SortingOptionsState.
    */
   public Object state;
   public final SortingOptionsDialog dialog;

   public SortingOptionsStateCollector(SortingOptionsDialog dialog, Continuation callback) {
      super(2, callback);
      this.dialog = dialog;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      SortingOptionsStateCollector collector = new SortingOptionsStateCollector(this.dialog, completion);
      collector.state = value;
      return collector;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((SortingOptionsStateCollector)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      SortingOptionsState sortingState = (SortingOptionsState)this.state;
      if (sortingState.filter) {
         // Dismissal does not end the method; the view updates below still run on the same
         // binding.
         this.dialog.dismiss();
      }

      SortingDialogBinding binding = this.dialog.binding;
      Intrinsics.checkNotNull(binding);
      String sortBy = sortingState.sortKey;
      // areEqual tolerates a null sortKey, so a null or unknown key falls through to the final
      // branch and checks the name option.
      if (Intrinsics.areEqual(sortBy, "NAME")) {
         binding.nameOption.setChecked(true);
      } else if (Intrinsics.areEqual(sortBy, "FILE_SIZE")) {
         binding.fileSizeOption.setChecked(true);
      } else if (Intrinsics.areEqual(sortBy, "DATE")) {
         binding.dateOption.setChecked(true);
      } else {
         binding.nameOption.setChecked(true);
      }

      binding = this.dialog.binding;
      Intrinsics.checkNotNull(binding);
      // The two controls always get opposite values; for example, ascending false selects
      // descending and clears ascending.
      binding.ascendingOption.setSelected(sortingState.ascending);
      binding.descendingOption.setSelected(!sortingState.ascending);
      return Unit.INSTANCE;
   }
}
