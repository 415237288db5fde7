package app.recordings.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ixvolix.newscreenrecorder.recording.recordingslist.ui.VideoListFragment;
import com.ixvolix.newscreenrecorder.recording.recordingslist.viewmodel.VideosViewModel;
import com.google.android.gms.ads.nativead.NativeAd;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import app.recorder.RecorderState;
import app.recording.sort.VideosPersistTask;
import config.AppConfig;
import helpers.DialogHolder;
import launcher.RecordingLauncher;
import nav.NavHelper;
import routing.Router;
import routing.Screen;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * A single click listener shared by several views, with the action code choosing what happens.
 * Action 0 toggles grid or list, 1 opens sorting, 2 starts a recording, and anything else
 * dismisses the fragment's dialog.
 */
public final class VideoListClickListener implements View.OnClickListener {
    public final int action;
    public final VideoListFragment fragment;

    public VideoListClickListener(VideoListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        VideoListFragment fragment = this.fragment;
        switch (action) {
            case 0:
                NativeAd nativeAd = VideoListFragment.nativeAd;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                VideosViewModel model = fragment.getViewModel();
                // This saves the opposite of the current view mode through the view model's scope.
                // The layout change itself comes from the stored value, not from this line.
                boolean isGridView = !fragment.isGridView;
                BuildersKt.launch(DialogHolder.getScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideosPersistTask(model, isGridView, null));
                break;
            case 1:
                NativeAd nativeAd2 = VideoListFragment.nativeAd;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Router navController = NavHelper.findRouter(fragment);
                if (navController != null) {
                    Bundle args = new Bundle();
                    Screen destination = navController.getCurrentScreen();
                    // Navigation runs only while the list itself is the current screen. This stops
                    // a double tap from navigating twice, or from navigating after the screen has
                    // left the list.
                    if (destination != null && destination.id == R.id.videoListFragment) {
                        navController.navigate(R.id.action_videoListFragment_to_sortingOptionsDialog, args, null);
                    }
                }
                break;
            case 2:
                NativeAd nativeAd3 = VideoListFragment.nativeAd;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A new recording starts only when nothing is recording or paused. Otherwise the
                // user sees a short toast.
                if (!AppConfig.isRecording && !RecorderState.isPaused) {
                    FragmentActivity requireActivity = fragment.getActivity();
                    if (requireActivity != null) {
                        new RecordingLauncher(requireActivity).start();
                        break;
                    }
                } else {
                    Context requireContext = v.getContext();
                    Toast.makeText(requireContext, "Already recording!", Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
            default:
                NativeAd nativeAd4 = VideoListFragment.nativeAd;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Dialog dialog = fragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }

}
