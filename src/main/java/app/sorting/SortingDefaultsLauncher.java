/*
 * A coroutine body that resets the screenshot sort options. It starts two separate coroutines on
 * the view model's scope, one for the sort key and one for the order. It returns Unit right after
 * scheduling them, without waiting for either to finish.
 */
package app.sorting;

import com.ixvolix.newscreenrecorder.screenshots.sslist.sort.viewmodel.ScreenshotSortingOptionsDialogViewModel;
import com.bumptech.glide.CoroutineLauncher;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import helpers.DialogHolder;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class SortingDefaultsLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScreenshotSortingOptionsDialogViewModel viewModel;

    public SortingDefaultsLauncher(ScreenshotSortingOptionsDialogViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ScreenshotSortingOptionsDialogViewModel viewModel = this.viewModel;
        viewModel.getClass();
        // Reset to the default sorting: by name, ascending.
        CoroutineLauncher.launch(DialogHolder.getScope(viewModel), null, 0, new SelectSortByTask(viewModel, "NAME", null), 3);
        CoroutineLauncher.launch(DialogHolder.getScope(viewModel), null, 0, new SelectSortOrderTask(viewModel, "ASCENDING", null), 3);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // This lambda takes no argument, so create ignores value and only ties a fresh instance to
        // the completion.
        return new SortingDefaultsLauncher(viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a CoroutineScope for this cast, even though the body never uses it.
        SortingDefaultsLauncher launcher = (SortingDefaultsLauncher) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        launcher.invokeSuspend(unit);
        return unit;
    }
}
