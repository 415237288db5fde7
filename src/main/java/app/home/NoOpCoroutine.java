package app.home;

import app.home2.HomeFragmentUiState;
import continuation.ContinuationCallback;
import functions.SuspendFunction2;
import results.UnitResult;
import suspending.SuspendLambdaBase;

/**
 * Suspend lambda over HomeFragmentUiState that ignores its input and finishes at once.
 */
public final class NoOpCoroutine extends SuspendLambdaBase implements SuspendFunction2 {

    public NoOpCoroutine(int arity, ContinuationCallback continuation) {
        super(arity, continuation);
    }

    @Override
    public final ContinuationCallback create(Object obj, ContinuationCallback continuation) {
        return new NoOpCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NoOpCoroutine coroutine = (NoOpCoroutine) create((HomeFragmentUiState) obj, (ContinuationCallback) obj2);
        UnitResult unit = UnitResult.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure result; otherwise it completes with Unit.
        i9.b_2.v(obj);
        return UnitResult.INSTANCE;
    }
}
