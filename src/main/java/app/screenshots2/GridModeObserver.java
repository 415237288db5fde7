package app.screenshots2;

import com.ixvolix.newscreenrecorder.screenshots.sslist.viewmodel.ScreenshotViewModel;

import results.UnitResult;

import continuations.ContinuationCallback;

import flows.MutableValueFlow;

import lambdas.SuspendLambdaBase;

import functions.SuspendFunction2;

import checks.RuntimeChecks;

/**
 * Suspend lambda that writes each received grid-mode flag into the screenshot view model's isGrid
 * flow.
 */
public final class GridModeObserver extends SuspendLambdaBase implements SuspendFunction2 {
    public boolean isGrid;
    public final ScreenshotViewModel viewModel;

    public GridModeObserver(ScreenshotViewModel screenshotViewModel, ContinuationCallback continuationCallback) {
        super(2, continuationCallback);
        this.viewModel = screenshotViewModel;
    }

    @Override
    public final ContinuationCallback create(Object obj, ContinuationCallback continuationCallback) {
        GridModeObserver gridModeObserver = new GridModeObserver(this.viewModel, continuationCallback);
        // The flag is passed through create, so every invocation works on its own copy of the
        // value.
        gridModeObserver.isGrid = ((Boolean) obj).booleanValue();
        return gridModeObserver;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        GridModeObserver gridModeObserver = (GridModeObserver) create(((Boolean) obj).booleanValue(), (ContinuationCallback) obj2);
        UnitResult unit = UnitResult.INSTANCE;
        gridModeObserver.invokeSuspend(unit);
        return unit;
    }

    @Override // lambdas.SuspendLambdaBase
    public final Object invokeSuspend(Object obj) {
        RuntimeChecks.throwOnFailure(obj);
        boolean isGrid = this.isGrid;
        MutableValueFlow state = this.viewModel.isGrid;
        Object current;
        // The value is read again on every attempt, so a write made by someone else between the
        // read and the set causes a retry instead of being lost. The last flag delivered is the
        // one that stays.
        do {
            current = state.getValue();
        } while (!state.compareAndSet(current, isGrid));
        return UnitResult.INSTANCE;
    }
}
