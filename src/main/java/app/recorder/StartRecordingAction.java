/*
 * Coroutine body that starts writing a recording. It builds the name "recording-" plus folderName,
 * wraps the recorder, target holder, uri and its own scope in a RecordingTask, and hands that to
 * an OutputFileAction together with the fixed string "MyScreenRecordings". The launch is not
 * awaited, so this body returns Unit at once.
 */
package app.recorder;

import android.net.Uri;

import app.recorder.callbacks.RecordingTask;

import com.obbetor.screen_recorder.Recorder;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class StartRecordingAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The CoroutineScope the body was started in, set by create.
     */
    public Object scope;
    public final Recorder recorder;
    public final String folderName;
    public final Ref.ObjectRef target;
    public final Uri uri;

    public StartRecordingAction(Recorder recorder, String folderName, Ref.ObjectRef target, Uri uri, Continuation continuationCallback) {
        super(2, continuationCallback);
        this.recorder = recorder;
        this.folderName = folderName;
        this.target = target;
        this.uri = uri;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuationCallback) {
        StartRecordingAction action = new StartRecordingAction(this.recorder, this.folderName, this.target, this.uri, continuationCallback);
        action.scope = obj;
        return action;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        return ((StartRecordingAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.scope;
        // With folderName "clip" the name is "recording-clip"; a null folderName gives
        // "recording-null".
        String name = "recording-" + this.folderName;
        Recorder recorder = this.recorder;
        // Throws NullPointerException here if recorder is null, before anything is launched.
        recorder.getClass();

        // Starts on a new scope over the IO dispatcher, not on this coroutine's scope, so the
        // work is not tied to it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OutputFileAction("MyScreenRecordings", name, new RecordingTask(recorder, this.target, this.uri, scope, 1), recorder, null));
        return Unit.INSTANCE;
    }
}
