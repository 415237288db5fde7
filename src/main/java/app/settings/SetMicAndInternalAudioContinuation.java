/*
 * Continuation frame that saves the value it is resumed with and re-runs its stored body, handing
 * itself in as the continuation.
 */
package app.settings;

import callbacks.ContinuationAction;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetMicAndInternalAudioContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ContinuationAction body;

    public SetMicAndInternalAudioContinuation(ContinuationAction continuationAction, Continuation continuationCb) {
        super(continuationCb);
        this.body = continuationAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label; lower bits remain, so 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.body.invoke(null, this);
    }
}
