/*
 * Handles clicks from the home screen's controls using a type code fixed at construction: 0
 * toggles pause and resume, 1 and 2 open the recording settings dialog, 3 starts a recording, and
 * anything else stops it. Recorder commands go out as intents carrying an action string to the
 * Recorder service. Starting goes through ProjectionActivity, or first through the fragment's
 * audio permission launcher when that permission is missing. The static RecorderState flags and
 * AppConfig.isStarting gate each action, and the branches pass a short event label to e_2.r along
 * the way.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import app.recorder.RecorderState;
import com.ixvolix.newscreenrecorder.home.ui.HomeFragment;
import com.ixvolix.newscreenrecorder.recording.core.ProjectionActivity;
import com.ixvolix.newscreenrecorder.shared.ScreenRecorderApplication;
import com.obbetor.screen_recorder.Recorder;
import com.google.android.gms.ads.nativead.NativeAd;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;
import config.AppConfig;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import navigation.NavExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch; every value outside 0 to 3 means stop.
     */
    public final int type;
    public final HomeFragment homeFragment;

    public HomeClickListener(HomeFragment homeFragment, int i) {
        this.type = i;
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        HomeFragment homeFragment = this.homeFragment;
        switch (i) {
            case 0:
                NativeAd nativeAd = HomeFragment.loadedNativeAd;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // Clicks are ignored unless a recording is running (isPaused); isRecording, the
                // paused flag, decides whether to send PAUSE or RESUME to the Recorder service.
                if (RecorderState.isPaused) {
                    // getActivity is null once the fragment is detached, and the click then does
                    // nothing.
                    Context activity = homeFragment.getActivity();
                    if (activity != null) {
                        if (!RecorderState.isRecording) {
                            com.bumptech.glide.e_2.r(activity, "home_recording_paused");
                            // This intent is built from the fragment's context, while the resume
                            // branch uses the activity; both target the same Recorder service.
                            Intent intent = new Intent(homeFragment.getContext(), Recorder.class);
                            intent.setAction("PAUSE");
                            activity.startService(intent);
                        } else {
                            com.bumptech.glide.e_2.r(activity, "home_recording_resumed");
                            Intent intent = new Intent(activity, Recorder.class);
                            intent.setAction("RESUME");
                            activity.startService(intent);
                        }
                    }
                }
                return;
            case 1:
                NativeAd nativeAd2 = HomeFragment.loadedNativeAd;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                com.bumptech.glide.e_2.r(context, "recording_settings_dialog_opened");
                Bundle bundle = new Bundle();
                // A null controller from this helper skips navigation, so only the event label is
                // sent.
                NavController navController = NavExtensionsKt.findNavControllerSafe(homeFragment);
                if (navController != null) {
                    NavDestination destination = navController.getCurrentDestination();
                    // Navigating only from the home destination keeps the action from firing
                    // elsewhere, such as a second tap once the dialog is already showing, where
                    // the action would not apply.
                    if (destination != null && destination.getId() == R.id.homeFragment) {
                        navController.navigate(R.id.action_videosFragment_to_recordingSettingsDialog, bundle, null);
                    }
                }
                return;
            // Same behavior as case 1, for a second control.
            case 2:
                NativeAd nativeAd3 = HomeFragment.loadedNativeAd;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Context context2 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                com.bumptech.glide.e_2.r(context2, "recording_settings_dialog_opened");
                Bundle bundle2 = new Bundle();
                NavController navController2 = NavExtensionsKt.findNavControllerSafe(homeFragment);
                if (navController2 != null) {
                    NavDestination destination2 = navController2.getCurrentDestination();
                    if (destination2 != null && destination2.getId() == R.id.homeFragment) {
                        navController2.navigate(R.id.action_videosFragment_to_recordingSettingsDialog, bundle2, null);
                    }
                }
                return;
            case 3:
                NativeAd nativeAd4 = HomeFragment.loadedNativeAd;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Context context3 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                com.bumptech.glide.e_2.r(context3, "start_recording_button_clicked");
                // A start is refused while one is already starting or a recording is running
                // (isPaused, as noted above).
                if (!AppConfig.isStarting && !RecorderState.isPaused) {
                    Context activity2 = homeFragment.getActivity();
                    if (activity2 != null) {
                        // 0 is the granted result; without it, the fragment's launcher requests
                        // the permission instead of starting projection.
                        if (activity2.checkSelfPermission("android.permission.RECORD_AUDIO") == 0) {
                            com.bumptech.glide.e_2.r(activity2, "home_recording_start");
                            Intent intent = new Intent(activity2, ProjectionActivity.class);
                            intent.setFlags(268435456);
                            homeFragment.startActivity(intent);
                        } else {
                            homeFragment.recordAudioPermissionLauncher.launch("android.permission.RECORD_AUDIO");
                        }
                    }
                }
                return;
            default:
                NativeAd nativeAd5 = HomeFragment.loadedNativeAd;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // Stop is sent only while a recording is running, and the event label is sent
                // after the service call.
                if (RecorderState.isPaused) {
                    Context activity3 = homeFragment.getActivity();
                    if (activity3 != null) {
                        Intent intent = new Intent(activity3, Recorder.class);
                        intent.setAction("STOP");
                        activity3.startService(intent);
                        ScreenRecorderApplication application = ScreenRecorderApplication.instance;
                        Context context4 = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
                        com.bumptech.glide.e_2.r(context4, "home_recording_stop");
                    }
                }
                return;
        }
    }
}
