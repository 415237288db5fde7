package app.screenshots2;

import com.ixvolix.newscreenrecorder.screenshots.sslist.viewmodel.ScreenshotViewModel;

import java.util.List;

import results.UnitResult;

import scopes.LaunchScope;

import continuations.ContinuationCallback;

import lambdas.SuspendLambdaBase;

import functions.SuspendFunction2;

import checks.RuntimeChecks;

import support.DialogHolder;

/**
 * Maps a sortBy key to the matching sort coroutine and launches it in the view model's scope.
 */
public final class ApplySortOptionCoroutine extends SuspendLambdaBase implements SuspendFunction2 {
    public final boolean isAscending;
    public final String sortBy;
    public final List screenshots;
    public final ScreenshotViewModel viewModel;

    public ApplySortOptionCoroutine(boolean isAscending, String sortBy, ScreenshotViewModel viewModel, List screenshots, ContinuationCallback continuationCallback) {
        super(2, continuationCallback);
        this.isAscending = isAscending;
        this.sortBy = sortBy;
        this.viewModel = viewModel;
        this.screenshots = screenshots;
    }

    @Override
    public final ContinuationCallback create(Object obj, ContinuationCallback continuationCallback) {
        return new ApplySortOptionCoroutine(this.isAscending, this.sortBy, this.viewModel, this.screenshots, continuationCallback);
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        ApplySortOptionCoroutine applySortOptionCoroutine = (ApplySortOptionCoroutine) create((LaunchScope) obj, (ContinuationCallback) obj2);
        UnitResult unit = UnitResult.INSTANCE;
        applySortOptionCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // lambdas.SuspendLambdaBase
    public final Object invokeSuspend(Object obj) {
        RuntimeChecks.throwOnFailure(obj);
        List list = this.screenshots;
        ScreenshotViewModel screenshotViewModel = this.viewModel;
        String str = this.sortBy;
        boolean ascending = this.isAscending;
        // The keys are compared with exact, case-sensitive equality. Only "NAME", "FILE_SIZE" and
        // "DATE" start a sort; any other key, or null, leaves selectedFilter unchanged.
        if (ascending && RuntimeChecks.areEqual(str, "NAME")) {
            com.bumptech.glide.d_2.R(DialogHolder.scopeOf(screenshotViewModel), null, 0, new SortScreenshotsByName(true, screenshotViewModel, list, null), 3);
        } else if (!ascending && RuntimeChecks.areEqual(str, "NAME")) {
            com.bumptech.glide.d_2.R(DialogHolder.scopeOf(screenshotViewModel), null, 0, new SortScreenshotsByName(false, screenshotViewModel, list, null), 3);
        }
        // The three checks are independent ifs, but a key can equal at most one constant, so at
        // most one sort is launched.
        if (ascending && RuntimeChecks.areEqual(str, "FILE_SIZE")) {
            com.bumptech.glide.d_2.R(DialogHolder.scopeOf(screenshotViewModel), null, 0, new SortScreenshotsBySize(true, screenshotViewModel, list, null), 3);
        } else if (!ascending && RuntimeChecks.areEqual(str, "FILE_SIZE")) {
            com.bumptech.glide.d_2.R(DialogHolder.scopeOf(screenshotViewModel), null, 0, new SortScreenshotsBySize(false, screenshotViewModel, list, null), 3);
        }
        if (ascending && RuntimeChecks.areEqual(str, "DATE")) {
            // Each sort is launched as a separate coroutine, so this method returns before the
            // sorted list is published.
            com.bumptech.glide.d_2.R(DialogHolder.scopeOf(screenshotViewModel), null, 0, new SortScreenshotsByDate(true, screenshotViewModel, list, null), 3);
        } else if (!ascending && RuntimeChecks.areEqual(str, "DATE")) {
            com.bumptech.glide.d_2.R(DialogHolder.scopeOf(screenshotViewModel), null, 0, new SortScreenshotsByDate(false, screenshotViewModel, list, null), 3);
        }
        return UnitResult.INSTANCE;
    }
}
