package app.recorder;

import com.obbetor.screen_recorder.Recorder;

import java.io.File;

import mi.y_2;
import of.e_2;
import wf.b_2;

/**
 * Creates the output file and hands it to onCreated, or reports an error when it cannot be made.
 */
public final class CreateFileAction extends qf.i_2 implements wf.c_2 {
    public final File file;
    public final b_2 onCreated;
    public final Recorder recorder;

    public CreateFileAction(File file, b_2 onCreated, Recorder recorder, e_2 continuationCallback) {
        super(2, continuationCallback);
        this.file = file;
        this.onCreated = onCreated;
        this.recorder = recorder;
    }

    @Override 
    public final e_2 i(Object obj, e_2 continuationCallback) {
        // Each run gets a fresh instance holding the same file, handler and recorder.
        return new CreateFileAction(this.file, this.onCreated, this.recorder, continuationCallback);
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        return ((CreateFileAction) i((y_2) obj, (e_2) obj2)).o(kf.x_2.a);
    }

    @Override 
    public final Object o(Object obj) {
        try {
            i9.b_2.v(obj);
            // createNewFile returns false when the file already exists, so a repeated name is
            // reported as an error, not overwritten.
            if (this.file.createNewFile()) {
                this.onCreated.invoke(this.file);
            } else {
                this.recorder.errorReporter.invoke("File creation error");
            }
            return kf.x_2.a;
        } catch (Throwable thrown) {
            // Any IOException or other failure is rethrown unchanged, without a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the checked exception of createNewFile() without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
