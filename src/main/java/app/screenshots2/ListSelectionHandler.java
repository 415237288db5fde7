/*
 * Flow collector that takes each emitted list and hands it to a view model chosen by kind: kind 0
 * treats the target as a ScreenshotViewModel, and any other kind treats it as a
 * TrimmedVideoViewModel. A non-empty list launches the matching sort coroutine with the stored key
 * and direction, then clears that view model's loading flag. An empty list sets the flag to true
 * instead. Each emission is handled inline, and the collector never suspends.
 */
package app.screenshots2;

import androidx.lifecycle.e1_2;

import com.ixvolix.newscreenrecorder.screenshots.sslist.viewmodel.ScreenshotViewModel;
import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.viewmodel.TrimmedVideoViewModel;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import support.DialogHolder;

import solrora.ApplyTrimmedSortOptionCoroutine;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ListSelectionHandler implements FlowCollector {
    public final int kind;
    public final e1_2 target;
    public final boolean isAscending;
    public final String sortBy;

    /**
     * The argument order (target, sortBy, isAscending, kind) differs from the field order. The
     * target must be of the view model type that kind selects, or the cast in handleSelection
     * throws ClassCastException.
     */
    public ListSelectionHandler(e1_2 target, String sortBy, boolean isAscending, int kind) {
        this.kind = kind;
        this.target = target;
        this.sortBy = sortBy;
        this.isAscending = isAscending;
    }

    public final Unit handleSelection(List list) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        e1_2 viewModel = this.target;
        switch (i) {
            case 0:
                if (!list.isEmpty()) {
                    ScreenshotViewModel ssvm = (ScreenshotViewModel) viewModel;
                    String sortOption = this.sortBy;
                    boolean isAscending = this.isAscending;
                    // If launching throws, the view model reloads through refresh and the stack
                    // trace is printed. The loading flag is cleared afterwards in either case.
                    try {
                        BuildersKt.launch(DialogHolder.scopeOf(ssvm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplySortOptionCoroutine(isAscending, sortOption, ssvm, list, null));
                    } catch (Exception e) {
                        ssvm.refresh();
                        e.printStackTrace();
                    }
                    // This runs as soon as launch returns, not when the sort finishes, so loading
                    // is already false while the sorted list may still be on its way.
                    MutableStateFlow loading;
                    Object current;
                    do {
                        loading = ssvm.loading;
                        current = loading.getValue();
                    } while (!loading.compareAndSet(current, Boolean.FALSE));
                } else {
                    // An empty list sets loading to true and launches no sort.
                    MutableStateFlow loading2 = ((ScreenshotViewModel) viewModel).loading;
                    do {
                    } while (!loading2.compareAndSet(loading2.getValue(), Boolean.TRUE));
                }
                return unit;
            default:
                // Same steps as kind 0, applied to the trimmed video view model's isLoading flag,
                // with loadData as the fallback when launch throws.
                if (!list.isEmpty()) {
                    TrimmedVideoViewModel tvvm = (TrimmedVideoViewModel) viewModel;
                    String sortOption2 = this.sortBy;
                    boolean isAscending2 = this.isAscending;
                    try {
                        BuildersKt.launch(DialogHolder.scopeOf(tvvm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyTrimmedSortOptionCoroutine(isAscending2, sortOption2, tvvm, list, null));
                    } catch (Exception exception) {
                        tvvm.loadData();
                        exception.printStackTrace();
                    }
                    MutableStateFlow isLoading;
                    Object current;
                    do {
                        isLoading = tvvm.isLoading;
                        current = isLoading.getValue();
                    } while (!isLoading.compareAndSet(current, Boolean.FALSE));
                } else {
                    MutableStateFlow isLoading2 = ((TrimmedVideoViewModel) viewModel).isLoading;
                    do {
                    } while (!isLoading2.compareAndSet(isLoading2.getValue(), Boolean.TRUE));
                }
                return unit;
        }
    }

    @Override // FlowCollector
    public final Object invoke(Object obj, Continuation continuationCallback) {
        List list = (List) obj;
        switch (this.kind) {
            case 0:
                handleSelection(list);
                break;
            default:
                handleSelection(list);
                break;
        }
        return Unit.INSTANCE;
    }
}
