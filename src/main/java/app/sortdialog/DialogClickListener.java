/*
 * Click handler for the two order views in the sort dialog binding; each click sets one view as
 * selected and clears the other, so exactly one shows as selected afterwards.
 */
package app.sortdialog;

import android.view.View;

import app.binding.SortingDialogBinding;

import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.sort.ui.SolroRaSortingOptionsDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    public final SortingDialogBinding binding;
    // 0 selects ascending order, any other value descending
    public final int index;

    /**
     * The binding is kept as given, so every click writes to the same two views.
     */
    public DialogClickListener(SortingDialogBinding sortingDialogBinding, int index) {
        this.index = index;
        this.binding = sortingDialogBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SortingDialogBinding sortingDialogBinding = this.binding;
        switch (this.index) {
            case 0:
                int ascendingPlaceholder = SolroRaSortingOptionsDialog.placeholderValue;
                Intrinsics.checkNotNullParameter(sortingDialogBinding, "$this_with");
                // Both views are set on each click rather than toggled, so repeated clicks on the
                // same view leave the state unchanged.
                sortingDialogBinding.ascendingView.setSelected(true);
                sortingDialogBinding.descendingView.setSelected(false);
                return;
            default:
                int descendingPlaceholder = SolroRaSortingOptionsDialog.placeholderValue;
                Intrinsics.checkNotNullParameter(sortingDialogBinding, "$this_with");
                sortingDialogBinding.descendingView.setSelected(true);
                sortingDialogBinding.ascendingView.setSelected(false);
                return;
        }
    }
}
