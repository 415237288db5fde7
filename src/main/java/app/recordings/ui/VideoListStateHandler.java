package app.recordings.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixvolix.newscreenrecorder.recording.recordingslist.ui.VideoListFragment;
import com.google.android.gms.ads.nativead.NativeAd;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import bindings.FloatingLayoutBinding;
import continuations.ContinuationCallback;
import functions.SuspendFunction2;
import helpers.DialogHolder;
import layouts.EmptyVideosBinding;
import results.UnitResult;
import support.RuntimeChecks;
import tasks.SuspendLambdaBase;

/**
 * A coroutine body that handles one recorder state string. "STOP" reloads the videos, "START"
 * disables the empty-screen record button, and any other value is ignored.
 */
public final class VideoListStateHandler extends SuspendLambdaBase implements SuspendFunction2 {
    public Object state;
    public final VideoListFragment fragment;

    public VideoListStateHandler(VideoListFragment fragment, ContinuationCallback continuationCallback) {
        super(2, continuationCallback);
        this.fragment = fragment;
    }

    @Override
    public final ContinuationCallback create(Object obj, ContinuationCallback continuationCallback) {
        VideoListStateHandler stateVar = new VideoListStateHandler(fragment, continuationCallback);
        // The emitted state string is kept so invokeSuspend can read it.
        stateVar.state = obj;
        return stateVar;
    }

    @Override
    public final Object invoke(Object str, Object obj) {
        String str2 = (String) str;
        ContinuationCallback cb = (ContinuationCallback) obj;
        return ((VideoListStateHandler) create(str2, cb)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RuntimeChecks.throwOnFailure(obj);
        String stateValue = (String) state;
        NativeAd nativeAd = VideoListFragment.nativeAd;
        VideoListFragment videoListFragment = fragment;
        videoListFragment.getClass();
        if (RuntimeChecks.areEqual(stateValue, "STOP")) {
            videoListFragment.getViewModel().refreshVideos();
        } else if (RuntimeChecks.areEqual(stateValue, "START")) {
            FloatingLayoutBinding floatingLayoutBinding = videoListFragment.binding;
            String text = null;
            if (floatingLayoutBinding == null) {
                // If the view binding is missing, meaning the view is gone, an error is thrown
                // instead of the update being skipped.
                RuntimeChecks.throwUninitialized("binding");
                throw null;
            }
            View root = ((EmptyVideosBinding) floatingLayoutBinding.emptyVideosLayout).getRoot();
            RuntimeChecks.checkExpression(root, "getRoot(...)");
            // The button is changed only when the empty-videos layout is visible (0 means
            // VISIBLE). With recordings on screen, nothing changes.
            if (root.getVisibility() == 0) {
                FloatingLayoutBinding floatingLayoutBinding2 = videoListFragment.binding;
                if (floatingLayoutBinding2 == null) {
                    RuntimeChecks.throwUninitialized("binding");
                    throw null;
                }
                ((EmptyVideosBinding) floatingLayoutBinding2.emptyVideosLayout).recordButton.setEnabled(false);
                FloatingLayoutBinding floatingLayoutBinding3 = videoListFragment.binding;
                if (floatingLayoutBinding3 == null) {
                    RuntimeChecks.throwUninitialized("binding");
                    throw null;
                }
                TextView recordButton = ((EmptyVideosBinding) floatingLayoutBinding3.emptyVideosLayout).recordButton;
                FragmentActivity activity = videoListFragment.getActivity();
                // If the fragment has no activity, the button text is set to null.
                recordButton.setText(
                        activity != null
                        ? DialogHolder.getString(activity, R.string.already_recording)
                        : text);
            }
        }
        return UnitResult.INSTANCE;
    }
}
