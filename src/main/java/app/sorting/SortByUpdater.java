/*
 * A coroutine body that writes a chosen sort-key string into the view model's sortKey state flow.
 * create copies the argument into a fresh instance. invoke builds that instance and runs its body
 * straight away, returning Unit without suspending.
 */
package app.sorting;

import com.ixvolix.newscreenrecorder.screenshots.sslist.sort.viewmodel.ScreenshotSortingOptionsDialogViewModel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;

public final class SortByUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object sortBy;
    public final ScreenshotSortingOptionsDialogViewModel viewModel;

    public SortByUpdater(ScreenshotSortingOptionsDialogViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result is a failure, before any state is touched.
        ResultKt.throwOnFailure(result);
        String sortBy = (String) this.sortBy;
        MutableStateFlow flow = viewModel.sortKey;
        // Retry until the new value is stored atomically.
        while (true) {
            Object current = flow.getValue();
            String currentSortBy = (String) current;
            // compareAndSet fails only if another writer changed the flow after getValue. In that
            // case the loop rereads the value and tries again.
            if (flow.compareAndSet(current, sortBy)) {
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SortByUpdater updater = new SortByUpdater(viewModel, completion);
        // Each call gets its own instance, so two calls do not overwrite each other's argument.
        updater.sortBy = value;
        return updater;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SortByUpdater updater = (SortByUpdater) create((String) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }
}
