/*
 * Reacts to recording state strings delivered from RecordingEvents.stream. "STOP" reloads the list
 * through the view model. "START" disables the empty-state record button and relabels it, but only
 * while that placeholder is visible. Any other string is ignored. invoke passes each value through
 * create, which stores it in state before invokeSuspend reads it.
 */
package app.recordings.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixvolix.newscreenrecorder.recording.recordingslist.ui.VideoListFragment;
import com.google.android.gms.ads.nativead.NativeAd;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import bindings.FloatingLayoutBinding;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import helpers.DialogHolder;
import layouts.EmptyVideosBinding;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class VideoListStateHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * invoke and invokeSuspend both cast this value to String, so any other type throws
     * ClassCastException.
     */
    public Object state;
    public final VideoListFragment fragment;

    public VideoListStateHandler(VideoListFragment fragment, Continuation continuationCallback) {
        super(2, continuationCallback);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationCallback) {
        VideoListStateHandler stateVar = new VideoListStateHandler(fragment, continuationCallback);
        stateVar.state = obj;
        return stateVar;
    }

    @Override
    public final Object invoke(Object str, Object obj) {
        String str2 = (String) str;
        Continuation cb = (Continuation) obj;
        return ((VideoListStateHandler) create(str2, cb)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String stateValue = (String) state;
        NativeAd nativeAd = VideoListFragment.nativeAd;
        VideoListFragment videoListFragment = fragment;
        videoListFragment.getClass();
        if (Intrinsics.areEqual(stateValue, "STOP")) {
            // STOP does not re-enable the record button here; it only asks the view model for a
            // new list.
            videoListFragment.getViewModel().refreshVideos();
        } else if (Intrinsics.areEqual(stateValue, "START")) {
            FloatingLayoutBinding floatingLayoutBinding = videoListFragment.binding;
            String text = null;
            // binding is null until the fragment's view binding is set. Reaching this point then
            // throws the uninitialized-property exception instead of skipping the update.
            if (floatingLayoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View root = ((EmptyVideosBinding) floatingLayoutBinding.emptyVideosLayout).getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            // 0 is View.VISIBLE. When the list has videos the placeholder is not visible, and
            // START changes nothing.
            if (root.getVisibility() == 0) {
                FloatingLayoutBinding floatingLayoutBinding2 = videoListFragment.binding;
                if (floatingLayoutBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((EmptyVideosBinding) floatingLayoutBinding2.emptyVideosLayout).recordButton.setEnabled(false);
                FloatingLayoutBinding floatingLayoutBinding3 = videoListFragment.binding;
                if (floatingLayoutBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView recordButton = ((EmptyVideosBinding) floatingLayoutBinding3.emptyVideosLayout).recordButton;
                FragmentActivity activity = videoListFragment.getActivity();
                // Without an attached activity the text falls back to null, which clears the
                // label.
                recordButton.setText(
                        activity != null
                        ? DialogHolder.getString(activity, R.string.already_recording)
                        : text);
            }
        }
        return Unit.INSTANCE;
    }
}
