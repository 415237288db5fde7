/*
 * Radio-group listener shared by three sorting dialogs. variant decides which dialog class the
 * stored dialog is cast to and which of its string fields receives the choice. Each branch
 * compares the checked id against the binding's name, date and file-size option ids and writes
 * "NAME", "DATE" or "FILE_SIZE". Any other id falls back to "NAME". The listener only records the
 * string; it does not dismiss the dialog or apply the sort.
 */
package sortdialog;

import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.ixvolix.newscreenrecorder.recording.recordingslist.sort.ui.SortingOptionsDialog;
import com.ixvolix.newscreenrecorder.screenshots.sslist.sort.ui.ScreenshotSortingOptionsDialog;
import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.sort.ui.SolroRaSortingOptionsDialog;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.SortingDialogBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
   /**
    * 0 writes SortingOptionsDialog.sortOrder and 1 writes
    * ScreenshotSortingOptionsDialog.selectedSort. Any other value writes
    * SolroRaSortingOptionsDialog.sortKey. The dialog passed in must match the variant, or the cast
    * throws ClassCastException on the first check change.
    */
   public final int variant;
   /**
    * Stored as Object although the constructor only accepts SortingDialogBinding; every branch
    * casts it back.
    */
   public final Object binding;
   public final DialogFragment dialog;

   public CheckedChangeListener(SortingDialogBinding binding, DialogFragment dialog, int variant) {
      this.variant = variant;
      this.binding = binding;
      this.dialog = dialog;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedID) {
      switch(this.variant) {
         case 0: {
            SortingDialogBinding dialogBinding = (SortingDialogBinding) this.binding;
            SortingOptionsDialog sortingDialog = (SortingOptionsDialog) this.dialog;
            // value itself is unused
            int marker = SortingOptionsDialog.initMarker;
            // These checks throw if the binding or dialog is null, before any id is compared.
            Intrinsics.checkNotNullParameter(dialogBinding, "$this_with");
            Intrinsics.checkNotNullParameter(sortingDialog, "this$0");
            if (checkedID == dialogBinding.nameOption.getId()) {
               sortingDialog.sortOrder = "NAME";
            } else if (checkedID == dialogBinding.dateOption.getId()) {
               sortingDialog.sortOrder = "DATE";
            } else if (checkedID == dialogBinding.fileSizeOption.getId()) {
               sortingDialog.sortOrder = "FILE_SIZE";
            } else {
               sortingDialog.sortOrder = "NAME";
            }

            return;
         }
         case 1: {
            SortingDialogBinding dialogBinding = (SortingDialogBinding) this.binding;
            ScreenshotSortingOptionsDialog screenshotDialog = (ScreenshotSortingOptionsDialog) this.dialog;
            int marker = ScreenshotSortingOptionsDialog.initMarker;
            Intrinsics.checkNotNullParameter(dialogBinding, "$this_with");
            Intrinsics.checkNotNullParameter(screenshotDialog, "this$0");
            if (checkedID == dialogBinding.nameOption.getId()) {
               screenshotDialog.selectedSort = "NAME";
            } else if (checkedID == dialogBinding.dateOption.getId()) {
               screenshotDialog.selectedSort = "DATE";
            } else if (checkedID == dialogBinding.fileSizeOption.getId()) {
               screenshotDialog.selectedSort = "FILE_SIZE";
            } else {
               screenshotDialog.selectedSort = "NAME";
            }

            return;
         }
         default: {
            SortingDialogBinding dialogBinding = (SortingDialogBinding) this.binding;
            SolroRaSortingOptionsDialog trimmedDialog = (SolroRaSortingOptionsDialog) this.dialog;
            int marker = SolroRaSortingOptionsDialog.initMarker;
            Intrinsics.checkNotNullParameter(dialogBinding, "$this_with");
            Intrinsics.checkNotNullParameter(trimmedDialog, "this$0");
            if (checkedID == dialogBinding.nameOption.getId()) {
               trimmedDialog.sortKey = "NAME";
            } else if (checkedID == dialogBinding.dateOption.getId()) {
               trimmedDialog.sortKey = "DATE";
            } else if (checkedID == dialogBinding.fileSizeOption.getId()) {
               trimmedDialog.sortKey = "FILE_SIZE";
            } else {
               trimmedDialog.sortKey = "NAME";
            }

            return;
         }
      }
   }
}
