/*
 * Coroutine body that writes its Boolean argument into the recorder's paused field; create unboxes
 * the argument into enabled on a fresh instance, and invoke builds and runs that instance.
 */
package app.recorder;

import com.obbetor.screen_recorder.Recorder;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RecordingFlagSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final Recorder recorder;

    public RecordingFlagSetter(Recorder recorder, Continuation continuationCallback) {
        super(2, continuationCallback);
        this.recorder = recorder;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuationCallback) {
        RecordingFlagSetter setter = new RecordingFlagSetter(this.recorder, continuationCallback);
        setter.enabled = ((Boolean) obj).booleanValue();
        return setter;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        return ((RecordingFlagSetter) create(((Boolean) obj).booleanValue(), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Only the recorder's own field changes; the static RecorderState.isPaused, which the
        // floating layout code checks, is left as it is.
        this.recorder.paused = this.enabled;
        return Unit.INSTANCE;
    }
}
