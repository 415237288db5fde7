/*
 * Coroutine body that sorts a captured screenshot list and stores the result in the screenshot
 * view model's selectedFilter flow. The direction chooses KindComparator kind 12 for ascending or
 * 13 for descending. sortedWith returns a fresh list, so the captured one is left in its original
 * order. create rebuilds the body from its captured values and ignores the scope, and invoke runs
 * it at once without suspending.
 */
package app.screenshots2;

import com.ixvolix.newscreenrecorder.screenshots.sslist.viewmodel.ScreenshotViewModel;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import sorting.KindComparator;
import kotlin.ResultKt;

public final class SortScreenshotsBySize extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean isAscending;
    public final List screenshots;
    public final ScreenshotViewModel viewModel;

    public SortScreenshotsBySize(boolean isAscending, ScreenshotViewModel screenshotViewModel, List list, Continuation continuationCallback) {
        super(2, continuationCallback);
        this.isAscending = isAscending;
        this.viewModel = screenshotViewModel;
        // Held by reference; the body publishes only a sorted copy of it.
        this.screenshots = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationCallback) {
        return new SortScreenshotsBySize(this.isAscending, this.viewModel, this.screenshots, continuationCallback);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        SortScreenshotsBySize sortScreenshotsBySize = (SortScreenshotsBySize) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sortScreenshotsBySize.invokeSuspend(unit);
        return unit;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Rethrows only a failure result; the Unit passed by invoke goes through unchanged.
        ResultKt.throwOnFailure(obj);
        boolean ascending = this.isAscending;
        List list = this.screenshots;
        ScreenshotViewModel screenshotViewModel = this.viewModel;
        if (ascending) {
            MutableStateFlow state = screenshotViewModel.selectedFilter;
            // The sort runs inside the loop condition, so the list is sorted again each time
            // another writer wins the race for selectedFilter.
            do {
            } while (!state.compareAndSet(state.getValue(), CollectionsKt.sortedWith(list, new KindComparator(12))));
        } else {
            MutableStateFlow state2 = screenshotViewModel.selectedFilter;
            do {
            } while (!state2.compareAndSet(state2.getValue(), CollectionsKt.sortedWith(list, new KindComparator(13))));
        }
        return Unit.INSTANCE;
    }
}
