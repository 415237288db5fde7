/*
 * Frame that records its resume value and calls the stored body again, passing itself as the
 * continuation.
 */
package app.settings;

import callbacks.ContinuationAction;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetLightDarkModeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ContinuationAction body;

    public SetLightDarkModeContinuation(ContinuationAction continuationAction, Continuation continuationCb) {
        super(continuationCb);
        this.body = continuationAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Kept so the body can read the resumed value, success or failure, after it is re-entered.
        this.result = obj;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Whatever the body returns is passed back unchanged as this frame's result.
        return this.body.invoke(null, this);
    }
}
