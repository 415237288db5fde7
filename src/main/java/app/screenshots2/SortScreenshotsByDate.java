/*
 * Coroutine body that sorts a captured screenshot list and publishes the result to the screenshot
 * view model's selectedFilter flow. The direction picks one of two KindComparator kinds, 8 or 9.
 * sortedWith returns a new sorted list and leaves the captured list as it was. create copies the
 * captured values and ignores the scope, and invoke runs the body at once without suspending.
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

public final class SortScreenshotsByDate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean isAscending;
    public final List screenshots;
    public final ScreenshotViewModel viewModel;

    public SortScreenshotsByDate(boolean isAscending, ScreenshotViewModel screenshotViewModel, List list, Continuation continuationCallback) {
        super(2, continuationCallback);
        this.isAscending = isAscending;
        this.viewModel = screenshotViewModel;
        // Kept by reference; the sort below reads this list but does not reorder it.
        this.screenshots = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationCallback) {
        return new SortScreenshotsByDate(this.isAscending, this.viewModel, this.screenshots, continuationCallback);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        SortScreenshotsByDate sortScreenshotsByDate = (SortScreenshotsByDate) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sortScreenshotsByDate.invokeSuspend(unit);
        return unit;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Throws only if a failure result is passed in; invoke always passes Unit here.
        ResultKt.throwOnFailure(obj);
        boolean ascending = this.isAscending;
        List list = this.screenshots;
        ScreenshotViewModel screenshotViewModel = this.viewModel;
        if (ascending) {
            MutableStateFlow state = screenshotViewModel.selectedFilter;
            // The sorted list is built inside the loop condition, so every failed compare-and-set
            // sorts the list again before the next try.
            do {
            } while (!state.compareAndSet(state.getValue(), CollectionsKt.sortedWith(list, new KindComparator(8))));
        } else {
            MutableStateFlow state2 = screenshotViewModel.selectedFilter;
            do {
            } while (!state2.compareAndSet(state2.getValue(), CollectionsKt.sortedWith(list, new KindComparator(9))));
        }
        return Unit.INSTANCE;
    }
}
