package app.sorting;

import com.ixvolix.newscreenrecorder.screenshots.sslist.sort.viewmodel.ScreenshotSortingOptionsDialogViewModel;

import core.UnitResult;

import coroutine.ContinuationCallback;

import functions.SuspendFunction2;

import lambdas.SuspendLambdaBase;

import runtime.Intrinsics;

import state.StateFlowHolder;

/**
 * Suspend lambda that stores the chosen sort key in the view model's state flow.
 */
public final class SortByUpdater extends SuspendLambdaBase implements SuspendFunction2 {
    public Object sortBy;
    public final ScreenshotSortingOptionsDialogViewModel viewModel;

    public SortByUpdater(ScreenshotSortingOptionsDialogViewModel viewModel, ContinuationCallback continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Intrinsics.throwOnFailure(result);
        String sortBy = (String) this.sortBy;
        StateFlowHolder flow = viewModel.sortKey;
        // Retry until the new value is stored atomically.
        while (true) {
            Object current = flow.getValue();
            // The current value is cast only; it is not used to compute the new one.
            String currentSortBy = (String) current;
            if (flow.compareAndSet(current, sortBy)) {
                return UnitResult.INSTANCE;
            }
        }
    }

    @Override
    public final ContinuationCallback create(Object value, ContinuationCallback completion) {
        // Each invocation gets a fresh instance carrying its own argument, so concurrent calls do
        // not share sortBy.
        SortByUpdater updater = new SortByUpdater(viewModel, completion);
        updater.sortBy = value;
        return updater;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SortByUpdater updater = (SortByUpdater) create((String) p1, (ContinuationCallback) p2);
        UnitResult unit = UnitResult.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }
}
