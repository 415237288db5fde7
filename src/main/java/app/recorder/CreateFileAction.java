/*
 * Coroutine body that creates one file and reports the outcome: on success the File goes to
 * onCreated, otherwise the recorder's error reporter gets a fixed message. create copies the
 * captured file, callback and recorder into a fresh instance bound to the given continuation, and
 * invoke builds and runs that instance.
 */
package app.recorder;

import com.obbetor.screen_recorder.Recorder;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CreateFileAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;
    public final Function1 onCreated;
    public final Recorder recorder;

    public CreateFileAction(File file, Function1 onCreated, Recorder recorder, Continuation continuationCallback) {
        super(2, continuationCallback);
        this.file = file;
        this.onCreated = onCreated;
        this.recorder = recorder;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuationCallback) {
        return new CreateFileAction(this.file, this.onCreated, this.recorder, continuationCallback);
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        return ((CreateFileAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            // createNewFile returns false when the file already exists, so an existing path is
            // reported as an error and onCreated never runs.
            if (this.file.createNewFile()) {
                this.onCreated.invoke(this.file);
            } else {
                this.recorder.errorReporter.invoke("File creation error");
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // An IOException, such as one from a missing parent directory, leaves unchecked; the
            // RuntimeException return type only lets this line be written as a throw.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the checked exception of createNewFile() without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
