package app.screenshots2;

import com.ixvolix.newscreenrecorder.screenshots.sslist.viewmodel.ScreenshotViewModel;

import java.util.List;

import results.UnitResult;

import collections.CollectionHelpers;

import scopes.LaunchScope;

import flows.MutableValueFlow;

import continuations.ContinuationCallback;

import lambdas.SuspendLambdaBase;

import functions.SuspendFunction2;

import checks.RuntimeChecks;

import sorting.KindComparator;

/**
 * Sorts the given screenshots with a date comparator and publishes the result in selectedFilter.
 * The input list is not changed.
 */
public final class SortScreenshotsByDate extends SuspendLambdaBase implements SuspendFunction2 {
    public final boolean isAscending;
    public final List screenshots;
    public final ScreenshotViewModel viewModel;

    public SortScreenshotsByDate(boolean isAscending, ScreenshotViewModel screenshotViewModel, List list, ContinuationCallback continuationCallback) {
        super(2, continuationCallback);
        this.isAscending = isAscending;
        this.viewModel = screenshotViewModel;
        this.screenshots = list;
    }

    @Override
    public final ContinuationCallback create(Object obj, ContinuationCallback continuationCallback) {
        // create ignores the scope argument and copies the fields, so a run always sorts the list
        // fixed at construction.
        return new SortScreenshotsByDate(this.isAscending, this.viewModel, this.screenshots, continuationCallback);
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        SortScreenshotsByDate sortScreenshotsByDate = (SortScreenshotsByDate) create((LaunchScope) obj, (ContinuationCallback) obj2);
        UnitResult unit = UnitResult.INSTANCE;
        sortScreenshotsByDate.invokeSuspend(unit);
        return unit;
    }

    @Override // lambdas.SuspendLambdaBase
    public final Object invokeSuspend(Object obj) {
        RuntimeChecks.throwOnFailure(obj);
        boolean ascending = this.isAscending;
        List list = this.screenshots;
        ScreenshotViewModel screenshotViewModel = this.viewModel;
        // Ascending uses comparator kind 8 and descending uses kind 9. Changing either number
        // changes the ordering.
        if (ascending) {
            MutableValueFlow state = screenshotViewModel.selectedFilter;
            // The sorted list is rebuilt on every retry of the compare-and-set. The result
            // replaces the old value rather than merging with it.
            do {
            } while (!state.compareAndSet(state.getValue(), CollectionHelpers.sortedWith(new KindComparator(8), list)));
        } else {
            MutableValueFlow state2 = screenshotViewModel.selectedFilter;
            do {
            } while (!state2.compareAndSet(state2.getValue(), CollectionHelpers.sortedWith(new KindComparator(9), list)));
        }
        return UnitResult.INSTANCE;
    }
}
