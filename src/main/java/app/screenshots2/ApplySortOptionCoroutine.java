/*
 * Coroutine body that picks a sort coroutine from a sort key and a direction and launches it in
 * the screenshot view model's scope. create copies the four captured values into a fresh instance
 * and ignores the scope argument, and invoke runs the body straight away. The launched sort runs
 * on its own, so this body returns Unit without waiting for the sorted list to reach the view
 * model.
 */
package app.screenshots2;

import com.ixvolix.newscreenrecorder.screenshots.sslist.viewmodel.ScreenshotViewModel;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelKt;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ApplySortOptionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Direction handed unchanged to whichever sort coroutine is chosen.
     */
    public final boolean isAscending;
    public final String sortBy;
    public final List screenshots;
    public final ScreenshotViewModel viewModel;

    public ApplySortOptionCoroutine(boolean isAscending, String sortBy, ScreenshotViewModel viewModel, List screenshots, Continuation continuationCallback) {
        super(2, continuationCallback);
        this.isAscending = isAscending;
        this.sortBy = sortBy;
        this.viewModel = viewModel;
        this.screenshots = screenshots;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationCallback) {
        return new ApplySortOptionCoroutine(this.isAscending, this.sortBy, this.viewModel, this.screenshots, continuationCallback);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        ApplySortOptionCoroutine applySortOptionCoroutine = (ApplySortOptionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        applySortOptionCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Rethrows only if a failure result is passed in; invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        List list = this.screenshots;
        ScreenshotViewModel screenshotViewModel = this.viewModel;
        String str = this.sortBy;
        boolean ascending = this.isAscending;
        // The three key checks are separate, but sortBy can equal at most one of NAME, FILE_SIZE
        // and DATE, so at most one sort is launched. Any other key, including null, launches
        // nothing. For example, sortBy FILE_SIZE with isAscending false skips the NAME block and
        // launches SortScreenshotsBySize with false.
        if (ascending && Intrinsics.areEqual(str, "NAME")) {
            // EmptyCoroutineContext adds nothing to the view model scope's context, and
            // CoroutineStart.DEFAULT schedules the sort for dispatch rather than running it inside
            // this call.
            BuildersKt.launch(ViewModelKt.getViewModelScope(screenshotViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SortScreenshotsByName(true, screenshotViewModel, list, null));
        } else if (!ascending && Intrinsics.areEqual(str, "NAME")) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(screenshotViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SortScreenshotsByName(false, screenshotViewModel, list, null));
        }
        if (ascending && Intrinsics.areEqual(str, "FILE_SIZE")) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(screenshotViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SortScreenshotsBySize(true, screenshotViewModel, list, null));
        } else if (!ascending && Intrinsics.areEqual(str, "FILE_SIZE")) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(screenshotViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SortScreenshotsBySize(false, screenshotViewModel, list, null));
        }
        if (ascending && Intrinsics.areEqual(str, "DATE")) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(screenshotViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SortScreenshotsByDate(true, screenshotViewModel, list, null));
        } else if (!ascending && Intrinsics.areEqual(str, "DATE")) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(screenshotViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SortScreenshotsByDate(false, screenshotViewModel, list, null));
        }
        return Unit.INSTANCE;
    }
}
