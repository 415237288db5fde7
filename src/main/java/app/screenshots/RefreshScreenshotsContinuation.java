package app.screenshots;

import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment;

import continuations.ContinuationCallback;
import functions.TwoArgFunction;
import support.TaskScope;
import suspendsupport.SuspendBlock;
import units.UnitResult;

/**
 * Coroutine body that reloads the screenshots and then makes sure the adapter has left selection
 * mode.
 */
public final class RefreshScreenshotsContinuation extends SuspendBlock implements TwoArgFunction {

    public final ScreenshotFragment fragment;

    public RefreshScreenshotsContinuation(ScreenshotFragment screenshotFragment, ContinuationCallback continuation) {        super(2, continuation);
        this.fragment = screenshotFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RefreshScreenshotsContinuation continuation = (RefreshScreenshotsContinuation) create((TaskScope) obj, (ContinuationCallback)
                obj2);
        UnitResult unit = UnitResult.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ScreenshotFragment screenshotFragment = this.fragment;
        // The view model reloads first; the adapter resets below run after that call returns.
        screenshotFragment.getViewModel().refresh();
        ScreenshotAdapter screenshotAdapter = screenshotFragment.adapter;
        if (screenshotAdapter != null) {
            screenshotAdapter.clearSelectionAndRefresh();
        }
        ScreenshotAdapter screenshotAdapter2 = screenshotFragment.adapter;
        if (screenshotAdapter2 != null) {
            // Selection mode is cleared both here and inside clearSelectionAndRefresh. The final
            // clearSelection also sets the main fragment's selection mode to false, so the screen
            // ends with no selection.
            screenshotAdapter2.isSelectionMode = false;
        }
        if (screenshotAdapter2 != null) {
            screenshotAdapter2.clearSelectionAndRefresh();
        }
        ScreenshotAdapter screenshotAdapter3 = screenshotFragment.adapter;
        if (screenshotAdapter3 != null) {
            screenshotAdapter3.clearSelection();
        }
        return UnitResult.INSTANCE;
    }

    @Override
    public final ContinuationCallback create(Object obj, ContinuationCallback continuation) {
        return new RefreshScreenshotsContinuation(this.fragment, continuation);
    }   }
