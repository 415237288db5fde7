/*
 * A suspend lambda that takes a HomeFragmentUiState and does no work: it rethrows a failed result,
 * and otherwise finishes with Unit.
 */
package app.home;

import app.home2.HomeFragmentUiState;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class NoOpCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public NoOpCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The state argument is not kept, so every copy behaves the same.
        return new NoOpCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy for each call and runs it at once; the cast throws
        // ClassCastException if the first argument is not a HomeFragmentUiState.
        NoOpCoroutine coroutine = (NoOpCoroutine) create((HomeFragmentUiState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
