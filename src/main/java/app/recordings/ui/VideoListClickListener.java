/*
 * Routes taps from VideoListFragment views through the action code fixed at construction. The
 * recording branch first checks two global flags, AppConfig.isRecording and
 * RecorderState.isPaused, and launches through RecordingLauncher only when both are false and the
 * fragment still has an activity. The dialog branch works on whatever dialog the fragment
 * currently holds.
 */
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

/**
 * A single click listener shared by several views, with the action code choosing what happens.
 * Action 2 starts a recording, and anything else dismisses the fragment's dialog. Actions 0 (grid
 * or list) and 1 (sorting) moved into VideoListFragment.onViewCreated.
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
            case 2:
                NativeAd nativeAd3 = VideoListFragment.nativeAd;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A paused recording counts as in progress, so it also gets the toast instead of a
                // new launch.
                if (!AppConfig.isRecording && !RecorderState.isPaused) {
                    FragmentActivity requireActivity = fragment.getActivity();
                    // If the fragment has no activity, the tap does nothing and no toast is shown.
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
                // The fragment may hold no dialog, so it is checked for null before dismissing.
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }

}
