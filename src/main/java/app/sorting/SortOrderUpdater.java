package app.sorting;

import com.ixvolix.newscreenrecorder.screenshots.sslist.sort.viewmodel.ScreenshotSortingOptionsDialogViewModel;

import core.UnitResult;

import coroutine.ContinuationCallback;

import functions.SuspendFunction2;

import lambdas.SuspendLambdaBase;

import runtime.Intrinsics;

import state.StateFlowHolder;

/**
 * Suspend lambda that maps an order string to the view model's ascending flag.
 */
public final class SortOrderUpdater extends SuspendLambdaBase implements SuspendFunction2 {
    public Object pendingOrder;
    public final ScreenshotSortingOptionsDialogViewModel viewModel;

    public SortOrderUpdater(ScreenshotSortingOptionsDialogViewModel viewModel, ContinuationCallback continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Intrinsics.throwOnFailure(result);
        String order = (String) this.pendingOrder;
        StateFlowHolder flow = viewModel.ascending;
        while (true) {
            Object current = flow.getValue();
            ((Boolean) current).booleanValue();
            // Only an explicit DESCENDING order turns ascending off.
            boolean isAscending = Intrinsics.areEqual(order, "ASCENDING") || !Intrinsics.areEqual(order, "DESCENDING");
            // The loop ends only on a successful compare-and-set; a concurrent write forces a
            // recompute.
            if (flow.compareAndSet(current, isAscending)) {
                return UnitResult.INSTANCE;
            }
        }
    }

    @Override
    public final ContinuationCallback create(Object value, ContinuationCallback completion) {
        SortOrderUpdater updater = new SortOrderUpdater(viewModel, completion);
        updater.pendingOrder = value;
        return updater;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // invoke runs the body synchronously and always returns unit, never a suspension marker.
        SortOrderUpdater updater = (SortOrderUpdater) create((String) p1, (ContinuationCallback) p2);
        UnitResult unit = UnitResult.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }
}
