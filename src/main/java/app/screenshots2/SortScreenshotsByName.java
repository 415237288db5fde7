/*
 * Coroutine body that sorts a captured screenshot list and writes the sorted copy into the
 * screenshot view model's selectedFilter flow. Ascending uses KindComparator kind 10 and
 * descending uses kind 11. The captured list stays unchanged because sortedWith builds a new list.
 * create copies the captured values and ignores the scope, and invoke runs the body immediately
 * and returns Unit.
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

public final class SortScreenshotsByName extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean isAscending;
    public final List screenshots;
    public final ScreenshotViewModel viewModel;

    public SortScreenshotsByName(boolean isAscending, ScreenshotViewModel screenshotViewModel, List list, Continuation continuationCallback) {
        super(2, continuationCallback);
        this.isAscending = isAscending;
        this.viewModel = screenshotViewModel;
        // Stored as given; only a sorted copy of it is published.
        this.screenshots = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationCallback) {
        return new SortScreenshotsByName(this.isAscending, this.viewModel, this.screenshots, continuationCallback);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        SortScreenshotsByName sortScreenshotsByName = (SortScreenshotsByName) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sortScreenshotsByName.invokeSuspend(unit);
        return unit;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // A failure result passed in is rethrown here; invoke always supplies Unit.
        ResultKt.throwOnFailure(obj);
        boolean ascending = this.isAscending;
        List list = this.screenshots;
        ScreenshotViewModel screenshotViewModel = this.viewModel;
        if (ascending) {
            MutableStateFlow state = screenshotViewModel.selectedFilter;
            // Each retry of the compare-and-set evaluates sortedWith again, so a contended update
            // sorts the full list more than once.
            do {
            } while (!state.compareAndSet(state.getValue(), CollectionsKt.sortedWith(list, new KindComparator(10))));
        } else {
            MutableStateFlow state2 = screenshotViewModel.selectedFilter;
            do {
            } while (!state2.compareAndSet(state2.getValue(), CollectionsKt.sortedWith(list, new KindComparator(11))));
        }
        return Unit.INSTANCE;
    }
}
