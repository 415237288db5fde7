/*
 * Coroutine body that shows or hides the floating bubble layout kept in the recorder's
 * settingsStore, using the recorder's FloatingViewController and the close-layout binding from
 * lazyRecorderState. It reads the static RecorderState flags, so what it does depends on the
 * recording state at the moment it runs. A binding whose root is attached is only refreshed, and a
 * missing or detached one is replaced by a new inflation. The stored binding is what later hide
 * calls and FloatingLayoutUpdater act on.
 */
package app.recorder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.obbetor.screen_recorder.Recorder;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FloatingNotificationLayoutBinding;
import floating.FloatingViewController;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.OverlayCloseLayoutBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.coroutines.Continuation;
import app.state.OverlayViewHolder;
import app.ui.ViewUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * True shows the floating layout, inflating it the first time it is needed, unless a recording
 * starts or runs. False, or a recording, hides the layout that is already there.
 */
public final class FloatingLayoutInflater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The Boolean argument, copied in by create before invokeSuspend runs.
     */
    public boolean visible; 
    public final Recorder recorder;

    public FloatingLayoutInflater(Recorder recorder, Continuation continuationCallback) {
        super(2, continuationCallback);
        this.recorder = recorder;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuationCallback) {
        FloatingLayoutInflater inflater = new FloatingLayoutInflater(this.recorder, continuationCallback);
        // A non-Boolean argument fails here with ClassCastException.
        inflater.visible = ((Boolean) obj).booleanValue();
        return inflater;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        return ((FloatingLayoutInflater) create(((Boolean) obj).booleanValue(), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean visible = this.visible;
        Unit unit = Unit.INSTANCE;

        Recorder recorder = this.recorder;
        // No idle bubble while a recording starts (its start time is set) or runs.
        if (visible && !RecorderState.isPaused && RecorderState.startTimeMillis == 0) {
            FloatingNotificationLayoutBinding binding = recorder.settingsStore;
            if (binding != null) {
                RelativeLayout container = binding.getRoot();
                // A root with a parent is already on screen, so only the shared floating view is
                // refreshed and nothing is inflated again; a detached root falls through and is
                // replaced.
                if (container.getParent() != null) {
                    try {
                        if (recorder.controller != null) {
                            View fh = OverlayViewHolder.floatingView;
                            if (fh != null) ViewUtils.refreshView(fh);
                        }
                    } catch (Exception e) {
                        // Refresh failures are printed and swallowed, so the call still returns
                        // Unit.
                        e.printStackTrace();
                    }
                    return unit;
                }
            }

            // Inflated without a parent or attachment; showing it is left to the controller below.
            View view = LayoutInflater.from(recorder).inflate(R.layout.floating_notification_layout, null, false);
            // i tracks the id being checked, so the exception at the end names the first missing
            // child; if ivBottom is absent, i is R.id.ivBottom when the chain breaks.
            int i = R.id.fabHead;
            ImageView fabHead = (ImageView) ViewBindings.findChildViewById(view, R.id.fabHead);
            if (fabHead != null) {
                i = R.id.groupOptions;
                Group groupOptions = (Group) ViewBindings.findChildViewById(view, R.id.groupOptions);
                if (groupOptions != null) {
                    i = R.id.ivBottom;
                    ImageView ivBottom = (ImageView) ViewBindings.findChildViewById(view, R.id.ivBottom);
                    if (ivBottom != null) {
                        i = R.id.ivFHome;
                        ImageView ivFHome = (ImageView) ViewBindings.findChildViewById(view, R.id.ivFHome);
                        if (ivFHome != null) {
                            i = R.id.ivFRecord;
                            ImageView ivFRecord = (ImageView) ViewBindings.findChildViewById(view, R.id.ivFRecord);
                            if (ivFRecord != null) {
                                i = R.id.ivFScreenshot;
                                ImageView ivFScreenshot = (ImageView) ViewBindings.findChildViewById(view, R.id.ivFScreenshot);
                                if (ivFScreenshot != null) {
                                    i = R.id.ivFTools;
                                    ImageView ivFTools = (ImageView) ViewBindings.findChildViewById(view, R.id.ivFTools);
                                    if (ivFTools != null) {
                                        i = R.id.ivTop;
                                        ImageView ivTop = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTop);
                                        if (ivTop != null) {
                                            // The layout's root must be a RelativeLayout,
                                            // otherwise this cast throws ClassCastException.
                                            RelativeLayout root = (RelativeLayout) view;
                                            i = R.id.relativeLayoutRotate;
                                            ConstraintLayout rotate = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.relativeLayoutRotate);
                                            if (rotate != null) {
                                                // bind looks the children up again; the references
                                                // found above serve only as presence checks.
                                                FloatingNotificationLayoutBinding inflated = FloatingNotificationLayoutBinding.bind(root);
                                                // Stored before show, so the next call takes the
                                                // attached-root branch, and the hide branch and
                                                // FloatingLayoutUpdater find this binding; with no
                                                // controller it is kept but not shown.
                                                recorder.settingsStore = inflated;
                                                FloatingViewController controller = recorder.controller;
                                                if (controller != null) {
                                                    Object val = recorder.lazyRecorderState.getValue();

                                                    // Throws NullPointerException if the lazy value is
                                                    // null, before show is reached.
                                                    Intrinsics.checkNotNullExpressionValue(val, "access$getClosedFloatingLayoutBinding(...)");
                                                    controller.show(recorder, inflated, (OverlayCloseLayoutBinding) val);
                                                }
                                                return unit;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName gives the full package:type/entry name of the missing id for the
            // message.
            String missingId = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Reached when visible is false, RecorderState.isPaused is true or a start time is set;
        // for example, visible true with startTimeMillis 5000 still hides. Without a stored
        // binding nothing happens, since there is no layout to hide.
        FloatingNotificationLayoutBinding binding = recorder.settingsStore;
        if (binding != null) {
            FloatingViewController controller = recorder.controller;
            if (controller != null) {
                Object value = recorder.lazyRecorderState.getValue();
                Intrinsics.checkNotNullExpressionValue(value, "access$getClosedFloatingLayoutBinding(...)");
                controller.hide(binding, (OverlayCloseLayoutBinding) value);
            }
        }
        return unit;
    }
}
