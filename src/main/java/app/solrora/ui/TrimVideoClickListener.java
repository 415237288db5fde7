/*
 * Handles three kinds of click on the trimmed-videos screen, chosen by the action code given at
 * construction. Code 0 flips the saved layout type, code 1 opens the sorting dialog, and any other
 * value serves the empty-state button. Each click reads the fragment's current state (its isLoaded
 * flag, binding, activity and navigation controller) at the moment of the tap rather than caching
 * it. The layout change is written asynchronously in the view model's coroutine scope, while
 * navigation and activity starts happen directly inside onClick.
 */
package app.solrora.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.ui.TrimVideoFragment;
import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.viewmodel.TrimmedVideoViewModel;
import com.bumptech.glide.d_2;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import app.recorder.RecorderState;

import androidx.navigation.NavDestination;
import androidx.navigation.NavController;

import config.AppConfig;

import androidx.lifecycle.ViewModelKt;
import android.content.Intent;
import com.ixvolix.newscreenrecorder.recording.core.ProjectionActivity;

import helpers.NavHelper;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;


import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.TrimVideoFragBinding;


import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.EmptyVideosBinding;

import app.recordings.ListSettingsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TrimVideoClickListener implements View.OnClickListener {
    public final int action;
    public final TrimVideoFragment fragment;

    public TrimVideoClickListener(TrimVideoFragment trimVideoFragment, int action) {
        this.action = action;
        this.fragment = trimVideoFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TrimVideoFragment trimVideoFragment = this.fragment;
                TrimmedVideoViewModel trimmedVideoViewModel = trimVideoFragment.getViewModel();
                // The flipped value is computed before the launch, so the stored value is the
                // opposite of isLoaded at tap time even if isLoaded changes before the coroutine
                // runs. For example, isLoaded true stores false.
                boolean toggled = !trimVideoFragment.isLoaded;
                // The write runs in the view model's scope, so onClick returns before the value is
                // stored, and the write is dropped only if that view model is cleared first.
                BuildersKt.launch(ViewModelKt.getViewModelScope(trimmedVideoViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ListSettingsKt.setSolroRaLayoutType(trimmedVideoViewModel.getDataStoreManager(), toggled, continuation));
                return;
            case 1:
                TrimVideoFragment trimVideoFragment2 = this.fragment;
                NavController navController = NavHelper.findNavController(trimVideoFragment2);
                if (navController != null) {
                    Bundle bundle = new Bundle();
                    NavDestination destination = navController.getCurrentDestination();
                    // The sorting action is defined from trimVideoFragment, so navigating it from
                    // another current destination would throw. In that case, or with no
                    // controller, the click does nothing; the empty bundle carries no arguments.
                    if (destination != null && destination.getId() == R.id.trimVideoFragment) {
                        navController.navigate(R.id.action_trimVideoFragment_to_solroRaSortingOptionsDialog, bundle, null);
                        return;
                    }
                    return;
                }
                return;
            default:
                // The empty-state button either starts a recording or opens the newest recording in the trimmer
                TrimVideoFragment trimVideoFragment3 = this.fragment;
                TrimVideoFragBinding trimVideoBinding = trimVideoFragment3.binding;
                String str = null;
                // Binding is unset until the view exists, and touching it earlier throws
                // UninitializedPropertyAccessException.
                if (trimVideoBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CharSequence text = ((EmptyVideosBinding) trimVideoBinding.noTrimVideos).label.getText();
                FragmentActivity currentActivity = trimVideoFragment3.getActivity();
                // The label's current text picks the branch: only text equal to start_recording
                // starts a recording. With no attached activity, the comparison is made against
                // null.
                if (Intrinsics.areEqual(text, currentActivity != null ? currentActivity.getString(R.string.start_recording) : null)) {
                    if (RecorderState.isRecording || RecorderState.isPaused) {
                        Context context = trimVideoFragment3.getContext();
                        FragmentActivity activity = trimVideoFragment3.getActivity();
                        if (activity != null) {
                            str = activity.getString(R.string.already_recording);
                        }
                        // If the activity is gone, str stays null and the toast is made with null
                        // text.
                        Toast.makeText(context, str, 0).show();
                    } else {
                        FragmentActivity activity = trimVideoFragment3.getActivity();
                        if (activity != null) {
                            activity.startActivity(new Intent(activity, ProjectionActivity.class));
                        }
                    }
                } else {
                    // The folder is the public Movies directory plus MyScreenRecordings. If it is
                    // missing, or listFiles returns null, the click does nothing.
                    String str2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString() + File.separator + "MyScreenRecordings";
                    File file = new File(str2);
                    if (!file.exists()) {
                        file = null;
                    }
                    if (file != null) {
                        File[] listFiles = file.listFiles();
                        if (listFiles != null) {
                            List fileList = ArraysKt.toList(listFiles);
                            // The last listed entry must be larger than 1024 bytes: a 1024-byte
                            // file is ignored, while a 1025-byte one is opened.
                            if (!fileList.isEmpty() && ((File) CollectionsKt.last(fileList)).length() > 1024) {
                                Bundle bundle2 = new Bundle();
                                // getLastIndex picks the same entry that was checked above, and
                                // its absolute path is passed under trim_video_path to the trimmer
                                // destination.
                                File file2 = (File) fileList.get(CollectionsKt.getLastIndex(fileList));
                                if (file2 != null) {
                                    str = file2.getAbsolutePath();
                                }
                                bundle2.putString("trim_video_path", str);
                                NavController navController2 = NavHelper.findNavController(trimVideoFragment3);
                                if (navController2 != null) {
                                    navController2.navigate(R.id.trimmerFragment, bundle2, null);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
        }
    }
}
