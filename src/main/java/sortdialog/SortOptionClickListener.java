/*
 * Click listener for the sort direction controls. variant 0 selects ascending and deselects
 * descending, and any other variant does the reverse, so each click leaves exactly one of the two
 * selected. Only the views' selected state changes, and the clicked view argument is not used.
 */
package sortdialog;

import android.view.View;

import com.ixvolix.newscreenrecorder.recording.recordingslist.sort.ui.SortingOptionsDialog;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.SortingDialogBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SortOptionClickListener implements View.OnClickListener {
   public final int variant;
   public final SortingDialogBinding binding;

   public SortOptionClickListener(SortingDialogBinding binding, int variant) {
      this.variant = variant;
      this.binding = binding;
   }

   @Override
   public final void onClick(View view) {
      SortingDialogBinding dialogBinding = this.binding;
      switch(this.variant) {
         case 0: {
            // value itself is unused
            int marker = SortingOptionsDialog.initMarker;
            // Throws if the binding is null, before either view is touched.
            Intrinsics.checkNotNullParameter(dialogBinding, "$this_with");
            dialogBinding.ascendingOption.setSelected(true);
            dialogBinding.descendingOption.setSelected(false);
            return;
         }
         default: {
            int marker = SortingOptionsDialog.initMarker;
            Intrinsics.checkNotNullParameter(dialogBinding, "$this_with");
            // Mirror of the case above for the descending control.
            dialogBinding.descendingOption.setSelected(true);
            dialogBinding.ascendingOption.setSelected(false);
            return;
         }
      }
   }
}
