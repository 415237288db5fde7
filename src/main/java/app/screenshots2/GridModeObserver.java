/*
 * Coroutine body that copies a Boolean into the screenshot view model's isGrid flow. create
 * unboxes the incoming Boolean into a field, and invoke runs the copy at once, so the write is
 * done before invoke returns Unit. It never suspends.
 */
package app.screenshots2;

import com.ixvolix.newscreenrecorder.screenshots.sslist.viewmodel.ScreenshotViewModel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class GridModeObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Filled in by create from the incoming value after construction, which is why it is not
     * final.
     */
    public boolean isGrid;
    public final ScreenshotViewModel viewModel;

    public GridModeObserver(ScreenshotViewModel screenshotViewModel, Continuation continuationCallback) {
        super(2, continuationCallback);
        this.viewModel = screenshotViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationCallback) {
        GridModeObserver gridModeObserver = new GridModeObserver(this.viewModel, continuationCallback);
        gridModeObserver.isGrid = ((Boolean) obj).booleanValue();
        return gridModeObserver;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        GridModeObserver gridModeObserver = (GridModeObserver) create(((Boolean) obj).booleanValue(), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        gridModeObserver.invokeSuspend(unit);
        return unit;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean isGrid = this.isGrid;
        MutableStateFlow state = this.viewModel.isGrid;
        Object current;
        // The compare-and-set loop retries whenever another writer changes isGrid between the read
        // and the swap. Writing the value already held still succeeds, and the StateFlow emits
        // nothing new for it.
        do {
            current = state.getValue();
        } while (!state.compareAndSet(current, isGrid));
        return Unit.INSTANCE;
    }
}
