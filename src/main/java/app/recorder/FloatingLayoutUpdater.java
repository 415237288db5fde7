/*
 * Coroutine body that re-shows an already inflated floating layout: when its Boolean argument is
 * true and RecorderState.isPaused is false, it passes the recorder's settingsStore binding and the
 * close-layout binding to the controller's show. It never inflates and never hides, so a false
 * argument, a pause, or a missing binding or controller leaves everything unchanged.
 */
package app.recorder;

import com.obbetor.screen_recorder.Recorder;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FloatingNotificationLayoutBinding;
import floating.FloatingViewController;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.OverlayCloseLayoutBinding;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class FloatingLayoutUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean visible; 
    public final Recorder recorder;

    public FloatingLayoutUpdater(Recorder recorder, Continuation continuationCallback) {
        super(2, continuationCallback);
        this.recorder = recorder;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuationCallback) {
        FloatingLayoutUpdater updater = new FloatingLayoutUpdater(this.recorder, continuationCallback);
        updater.visible = ((Boolean) obj).booleanValue();
        return updater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FloatingLayoutUpdater) create(((Boolean) obj).booleanValue(), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Unlike FloatingLayoutInflater, this does not check RecorderState.startTimeMillis, so it
        // can show the layout while a recording runs unpaused.
        if (this.visible && !RecorderState.isPaused) {
            FloatingNotificationLayoutBinding binding = this.recorder.settingsStore;
            if (binding != null) {
                FloatingViewController controller = this.recorder.controller;
                if (controller != null) {
                    Object value = this.recorder.lazyRecorderState.getValue();
                    // Throws NullPointerException if the lazy close-layout value is null.
                    Intrinsics.checkNotNullExpressionValue(value, "access$getClosedFloatingLayoutBinding(...)");
                    controller.show(this.recorder, binding, (OverlayCloseLayoutBinding) value);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
