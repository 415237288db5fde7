/*
 * Coroutine body that reloads the screenshot list and drops any selection. invoke builds a fresh
 * instance bound to the same fragment through create and runs invokeSuspend on it directly.
 * invokeSuspend never suspends, so the whole reset finishes within that one call.
 */
package app.screenshots;

import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class RefreshScreenshotsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ScreenshotFragment fragment;

    public RefreshScreenshotsContinuation(ScreenshotFragment screenshotFragment, Continuation continuation) {        super(2, continuation);
        this.fragment = screenshotFragment;
    }

    /**
     * Returns Unit itself rather than the value of invokeSuspend, which here is also always Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        RefreshScreenshotsContinuation continuation = (RefreshScreenshotsContinuation) create((CoroutineScope) obj, (Continuation)
                obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The view model refresh runs first and always. Each adapter step after it re-reads the
        // fragment's adapter field and is skipped when that field is null.
        ScreenshotFragment screenshotFragment = this.fragment;
        screenshotFragment.getViewModel().refresh();
        ScreenshotAdapter screenshotAdapter = screenshotFragment.adapter;
        if (screenshotAdapter != null) {
            screenshotAdapter.clearSelectionAndRefresh();
        }
        ScreenshotAdapter screenshotAdapter2 = screenshotFragment.adapter;
        if (screenshotAdapter2 != null) {
            // clearSelectionAndRefresh and clearSelection also clear isSelectionMode and the
            // selection list. After this block the adapter has an empty selection, selection mode
            // is off, and the main fragment has been told the same.
            screenshotAdapter2.isSelectionMode = false;
        }
        if (screenshotAdapter2 != null) {
            screenshotAdapter2.clearSelectionAndRefresh();
        }
        ScreenshotAdapter screenshotAdapter3 = screenshotFragment.adapter;
        if (screenshotAdapter3 != null) {
            screenshotAdapter3.clearSelection();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshScreenshotsContinuation(this.fragment, continuation);
    }   }
