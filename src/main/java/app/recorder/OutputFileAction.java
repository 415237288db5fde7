/*
 * Wraps the output-file step as a two-argument suspend lambda. The coroutine launcher calls create
 * to bind a fresh copy to the scope. Then invokeSuspend runs a two-state machine that calls
 * createFileCoroutine once and finishes with Unit after it returns or resumes.
 */
package app.recorder;

import com.obbetor.screen_recorder.Recorder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that creates Movies/directoryName/fileName.mp4 through createFileCoroutine and
 * hands the new file to callback.
 */
public final class OutputFileAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; it is the scope handed to createFileCoroutine.
     */
    public Object scope;
    /**
     * The resume state is 0 before the first run and 1 once createFileCoroutine has been called;
     * any other value throws.
     */
    public int label;
    public final String directoryName;
    public final String fileName;
    public final Function1 callback;
    public final Recorder recorder;

    public OutputFileAction(String directoryName, String fileName, Function1 callback, Recorder recorder, Continuation continuation) {
        super(2, continuation);
        this.directoryName = directoryName;
        this.fileName = fileName;
        this.callback = callback;
        this.recorder = recorder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a new instance carrying the same file details, so label starts at 0 and
        // no state is shared between runs.
        OutputFileAction action = new OutputFileAction(directoryName, fileName, callback, recorder, continuation);
        action.scope = obj;
        return action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OutputFileAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // Label 1 is where the body resumes once the file step has finished.
                label = 1;
                // If createFileCoroutine finishes without suspending, control breaks straight to
                // the Unit result in this same call.
                if (CreateFileCoroutineKt.createFileCoroutine((CoroutineScope) scope, directoryName, fileName, callback, recorder, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // A resumption that carries a failure rethrows it here, so errors from the file
                // step reach the caller.
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
