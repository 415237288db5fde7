package app.recorder;

import com.obbetor.screen_recorder.Recorder;

import of.e_2;

/**
 * Copies the incoming boolean into the recorder's paused field.
 */
public final class RecordingFlagSetter extends qf.i_2 implements wf.c_2 {
    public boolean enabled;
    public final Recorder recorder;

    public RecordingFlagSetter(Recorder recorder, e_2 continuationCallback) {
        super(2, continuationCallback);
        this.recorder = recorder;
    }

    @Override 
    public final e_2 i(Object obj, e_2 continuationCallback) {
        RecordingFlagSetter setter = new RecordingFlagSetter(this.recorder, continuationCallback);
        // The flag is taken from the emitted value, so each value gets its own instance.
        setter.enabled = ((Boolean) obj).booleanValue();
        return setter;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        return ((RecordingFlagSetter) i(((Boolean) obj).booleanValue(), (e_2) obj2)).o(kf.x_2.a);
    }

    @Override 
    public final Object o(Object obj) {
        i9.b_2.v(obj);
        this.recorder.paused = this.enabled;
        return kf.x_2.a;
    }
}
