/*
 * A coroutine body that turns an order string into the boolean held in the view model's ascending
 * state flow. invoke builds a fresh instance through create, which stores the string in
 * pendingOrder, and then runs the body at once. It returns Unit without suspending.
 */
package app.sorting;

import com.ixvolix.newscreenrecorder.screenshots.sslist.sort.viewmodel.ScreenshotSortingOptionsDialogViewModel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;

public final class SortOrderUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object pendingOrder;
    public final ScreenshotSortingOptionsDialogViewModel viewModel;

    public SortOrderUpdater(ScreenshotSortingOptionsDialogViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed result before the flow is read or written.
        ResultKt.throwOnFailure(result);
        // Worked values: ASCENDING gives true and DESCENDING gives false. Any other string, such
        // as NAME, gives true, and so does null.
        String order = (String) this.pendingOrder;
        MutableStateFlow flow = viewModel.ascending;
        while (true) {
            Object current = flow.getValue();
            ((Boolean) current).booleanValue();
            // Only an explicit DESCENDING order turns ascending off.
            boolean isAscending = Intrinsics.areEqual(order, "ASCENDING") || !Intrinsics.areEqual(order, "DESCENDING");
            // The new value does not depend on the current one, so a lost compareAndSet race just
            // retries with the same result.
            if (flow.compareAndSet(current, isAscending)) {
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SortOrderUpdater updater = new SortOrderUpdater(viewModel, completion);
        updater.pendingOrder = value;
        return updater;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SortOrderUpdater updater = (SortOrderUpdater) create((String) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }
}
