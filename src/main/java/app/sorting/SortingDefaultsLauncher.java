package app.sorting;

import com.ixvolix.newscreenrecorder.screenshots.sslist.sort.viewmodel.ScreenshotSortingOptionsDialogViewModel;
import com.bumptech.glide.CoroutineLauncher;

import common.CoroutineScope;

import core.UnitResult;

import coroutine.ContinuationCallback;

import functions.SuspendFunction2;

import helpers.DialogHolder;

import lambdas.SuspendLambdaBase;

import runtime.Intrinsics;

/**
 * Suspend lambda that restores the default sort choices in the view model.
 */
public final class SortingDefaultsLauncher extends SuspendLambdaBase implements SuspendFunction2 {
    public final ScreenshotSortingOptionsDialogViewModel viewModel;

    public SortingDefaultsLauncher(ScreenshotSortingOptionsDialogViewModel viewModel, ContinuationCallback continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Intrinsics.throwOnFailure(result);
        ScreenshotSortingOptionsDialogViewModel viewModel = this.viewModel;
        viewModel.getClass();
        // Reset to the default sorting: by name, ascending.
        CoroutineLauncher.launch(DialogHolder.getScope(viewModel), null, 0, new SelectSortByTask(viewModel, "NAME", null), 3);
        CoroutineLauncher.launch(DialogHolder.getScope(viewModel), null, 0, new SelectSortOrderTask(viewModel, "ASCENDING", null), 3);
        return UnitResult.INSTANCE;
    }

    @Override
    public final ContinuationCallback create(Object value, ContinuationCallback completion) {
        // No argument is carried; the scope value passed in is ignored.
        return new SortingDefaultsLauncher(viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SortingDefaultsLauncher launcher = (SortingDefaultsLauncher) create((CoroutineScope) p1, (ContinuationCallback) p2);
        UnitResult unit = UnitResult.INSTANCE;
        launcher.invokeSuspend(unit);
        return unit;
    }
}
