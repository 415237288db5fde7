package app.recorder;

import com.obbetor.screen_recorder.Recorder;

import databinding.FloatingLayoutBinding;
import floating.FloatingViewController;
import layouts.ClosedFloatingLayoutBinding;
import of.e_2;

/**
 * Shows the floating controls when the flag turns true, unless recording is paused.
 */
public final class FloatingLayoutUpdater extends qf.i_2 implements wf.c_2 {
    public boolean visible; 
    public final Recorder recorder;

    public FloatingLayoutUpdater(Recorder recorder, e_2 continuationCallback) {
        super(2, continuationCallback);
        this.recorder = recorder;
    }

    @Override 
    public final e_2 i(Object obj, e_2 continuationCallback) {
        FloatingLayoutUpdater updater = new FloatingLayoutUpdater(this.recorder, continuationCallback);
        updater.visible = ((Boolean) obj).booleanValue();
        return updater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FloatingLayoutUpdater) i(((Boolean) obj).booleanValue(), (e_2) obj2)).o(kf.x_2.a);
    }

    @Override 
    public final Object o(Object obj) {
        i9.b_2.v(obj);
        // Nothing happens when the value is false; hiding is left to FloatingLayoutInflater.
        if (this.visible && !RecorderState.isPaused) {
            FloatingLayoutBinding binding = this.recorder.settingsStore;
            // Does nothing if the layout was never inflated or no controller exists.
            if (binding != null) {
                FloatingViewController controller = this.recorder.controller;
                if (controller != null) {
                    Object value = this.recorder.lazyRecorderState.getValue();
                    i9.b_2.e(value, "access$getClosedFloatingLayoutBinding(...)");
                    controller.show(this.recorder, binding, (ClosedFloatingLayoutBinding) value);
                }
            }
        }
        return kf.x_2.a;
    }
}
