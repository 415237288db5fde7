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
 * Sorts the given screenshots with a size comparator and publishes the result in selectedFilter.
 * The input list is not changed.
 */
public final class SortScreenshotsBySize extends SuspendLambdaBase implements SuspendFunction2 {
    public final boolean isAscending;
    public final List screenshots;
    public final ScreenshotViewModel viewModel;

    public SortScreenshotsBySize(boolean isAscending, ScreenshotViewModel screenshotViewModel, List list, ContinuationCallback continuationCallback) {
        super(2, continuationCallback);
        this.isAscending = isAscending;
        this.viewModel = screenshotViewModel;
        this.screenshots = list;
    }

    @Override
    public final ContinuationCallback create(Object obj, ContinuationCallback continuationCallback) {
        // create ignores the scope argument and copies the fields, so a run always sorts the list
        // fixed at construction.
        return new SortScreenshotsBySize(this.isAscending, this.viewModel, this.screenshots, continuationCallback);
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        SortScreenshotsBySize sortScreenshotsBySize = (SortScreenshotsBySize) create((LaunchScope) obj, (ContinuationCallback) obj2);
        UnitResult unit = UnitResult.INSTANCE;
        sortScreenshotsBySize.invokeSuspend(unit);
        return unit;
    }

    @Override // lambdas.SuspendLambdaBase
    public final Object invokeSuspend(Object obj) {
        RuntimeChecks.throwOnFailure(obj);
        boolean ascending = this.isAscending;
        List list = this.screenshots;
        ScreenshotViewModel screenshotViewModel = this.viewModel;
        // Ascending uses comparator kind 12 and descending uses kind 13. These numbers must stay
        // paired with the size order.
        if (ascending) {
            MutableValueFlow state = screenshotViewModel.selectedFilter;
            // The compare-and-set loop retries until the sorted copy is stored without losing a
            // concurrent write.
            do {
            } while (!state.compareAndSet(state.getValue(), CollectionHelpers.sortedWith(new KindComparator(12), list)));
        } else {
            MutableValueFlow state2 = screenshotViewModel.selectedFilter;
            do {
            } while (!state2.compareAndSet(state2.getValue(), CollectionHelpers.sortedWith(new KindComparator(13), list)));
        }
        return UnitResult.INSTANCE;
    }
}
