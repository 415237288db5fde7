/*
 * Coroutine block that copies a SortSelection onto the sorting dialog. It may dismiss the dialog,
 * checks the radio option that matches the sort key, and marks either the ascending or the
 * descending view as selected. create stores the incoming selection in value on a fresh instance,
 * and invoke runs that instance's invokeSuspend at once with Unit. invokeSuspend then reads the
 * selection back from value.
 */
package app.sortdialog;

import android.view.View;
import android.widget.CompoundButton;

import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.sort.ui.SolroRaSortingOptionsDialog;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.sorting.SortSelection;

import kotlin.jvm.functions.Function2;

import app.binding.SortingDialogBinding;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class SortOptionsSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SolroRaSortingOptionsDialog dialog;
    public Object value;

    public SortOptionsSuspendLambda(SolroRaSortingOptionsDialog solroRaSortingOptionsDialog, Continuation continuationCallback) {
        super(2, continuationCallback);
        this.dialog = solroRaSortingOptionsDialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationCallback) {
        SortOptionsSuspendLambda sortOptionsSuspendLambda = new SortOptionsSuspendLambda(this.dialog, continuationCallback);
        sortOptionsSuspendLambda.value = obj;
        return sortOptionsSuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each invocation works on a new instance, so successive selections never share value; the
        // result of invokeSuspend is discarded and Unit is returned.
        SortOptionsSuspendLambda sortOptionsSuspendLambda = (SortOptionsSuspendLambda) create((SortSelection) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        sortOptionsSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SolroRaSortingOptionsDialog solroRaSortingOptionsDialog;
        SortingDialogBinding sortingDialogBinding;
        boolean descending = true;
        // A failed result passed in is rethrown here before any view is touched.
        ResultKt.throwOnFailure(obj);
        SortSelection sortSelection = (SortSelection) this.value;
        // Dismissing does not end the block: the views are still updated afterwards, and the
        // binding must still be non-null or checkNotNull throws.
        if (sortSelection.shouldDismiss) {
            this.dialog.dismiss();
        }
        sortingDialogBinding = this.dialog.binding;
        Intrinsics.checkNotNull(sortingDialogBinding);
        String sortKey = sortSelection.sortKey;
        // Key mapping: NAME, FILE_SIZE and DATE check their own options; any other key, including
        // null, falls back to the name option.
        boolean equals = Intrinsics.areEqual(sortKey, "NAME");
        CompoundButton radioButton = sortingDialogBinding.nameOption;
        if (equals) {
            radioButton.setChecked(true);
        } else if (Intrinsics.areEqual(sortKey, "FILE_SIZE")) {
            CompoundButton fileSizeButton = sortingDialogBinding.fileSizeOption;
            fileSizeButton.setChecked(true);
        } else if (Intrinsics.areEqual(sortKey, "DATE")) {
            sortingDialogBinding.dateOption.setChecked(true);
        } else {
            radioButton.setChecked(true);
        }
        solroRaSortingOptionsDialog = this.dialog;
        sortingDialogBinding = solroRaSortingOptionsDialog.binding;
        Intrinsics.checkNotNull(sortingDialogBinding);
        View view = sortingDialogBinding.ascendingView;
        // descending ends up as the negation of ascending; for example, ascending false leaves
        // ascendingView unselected and descendingView selected.
        boolean ascending = sortSelection.ascending;
        view.setSelected(ascending);
        if (ascending) {
            descending = false;
        }
        sortingDialogBinding.descendingView.setSelected(descending);
        return Unit.INSTANCE;
    }
}
