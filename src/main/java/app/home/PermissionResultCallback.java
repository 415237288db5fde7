/*
 * Handles three permission results for the home screen, chosen by a type code: the overlay
 * settings screen returning, the notification permission request, and the audio recording
 * permission. Outcomes pass an allowed or denied label to e_2.r when a context is available.
 * Depending on the outcome, the code then launches a coroutine on a lifecycle scope, updates the
 * UI, or starts ProjectionActivity.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import com.ixvolix.newscreenrecorder.home.ui.HomeFragment;
import com.ixvolix.newscreenrecorder.recording.core.ProjectionActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import androidx.lifecycle.LifecycleOwnerKt;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PermissionResultCallback implements ActivityResultCallback {
    /**
     * 0 means overlay, 1 the notification map, and anything else the audio boolean; it also fixes
     * what type obj must have in onActivityResult.
     */
    public final int type;
    public final HomeFragment homeFragment;

    public PermissionResultCallback(HomeFragment homeFragment, int i) {
        this.type = i;
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.type;
        HomeFragment homeFragment = this.homeFragment;
        switch (i) {
            case 0:
                // The returned ActivityResult is not read; overlay access is checked directly with
                // Settings.canDrawOverlays.
                ActivityResult activityResult = (ActivityResult) obj;
                NativeAd nativeAd = HomeFragment.loadedNativeAd;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                FragmentActivity activity = homeFragment.getActivity();
                if (activity != null) {
                    if (Settings.canDrawOverlays(activity)) {
                        com.bumptech.glide.e_2.r(activity, "screen_overlay_allowed");
                        // The refresh runs on the fragment's own lifecycle scope, so it is
                        // cancelled when the fragment is destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(homeFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> HomeRefreshJob.INSTANCE.run(homeFragment, continuation));
                        break;
                    } else {
                        com.bumptech.glide.e_2.r(activity, "screen_overlay_denied");
                        break;
                    }
                }
                break;
            case 1:
                Map map = (Map) obj;
                NativeAd nativeAd2 = HomeFragment.loadedNativeAd;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // Only runs from SDK 33 on, where the permission exists; a missing or false entry
                // counts as denied.
                if (Build.VERSION.SDK_INT >= 33) {
                    Object obj2 = map.get("android.permission.POST_NOTIFICATIONS");
                    Boolean bool = Boolean.TRUE;
                    if (!Intrinsics.areEqual(obj2, bool)) {
                        Context context = homeFragment.getContext();
                        if (context != null) {
                            com.bumptech.glide.e_2.r(context, "notification_denied");
                            break;
                        }
                    } else {
                        Context context2 = homeFragment.getContext();
                        if (context2 != null) {
                            com.bumptech.glide.e_2.r(context2, "notification_allowed");
                        }
                        // The started-UI update runs on a grant even when no context is available
                        // for the label.
                        homeFragment.applyRecordingStartedUi();
                        break;
                    }
                }
                break;
            default:
                Boolean bool2 = (Boolean) obj;
                NativeAd nativeAd3 = HomeFragment.loadedNativeAd;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // Throws if the launcher delivers null instead of a Boolean.
                Intrinsics.checkNotNull(bool2);
                if (bool2.booleanValue()) {
                    Context context3 = homeFragment.getContext();
                    if (context3 != null) {
                        com.bumptech.glide.e_2.r(context3, "record_audio_allowed");
                    }
                    LifecycleOwner viewLifecycleOwner = homeFragment.getViewLifecycleOwner();
                    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
                    // Unlike the overlay branch, this uses the view's lifecycle, so the startup
                    // job is cancelled when the view is destroyed. getViewLifecycleOwner throws if
                    // no view exists at this point.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> HomeStartupJob.INSTANCE.run(homeFragment, continuation));
                    break;
                } else {
                    Context context4 = homeFragment.getContext();
                    if (context4 != null) {
                        com.bumptech.glide.e_2.r(context4, "record_audio_denied");
                    }
                    FragmentActivity activity2 = homeFragment.getActivity();
                    // Projection still starts after a refusal, so recording goes ahead without the
                    // audio grant.
                    Intent intent = new Intent(activity2, ProjectionActivity.class);
                    intent.setFlags(268435456);
                    homeFragment.startActivity(intent);
                    break;
                }
        }
    }
}
