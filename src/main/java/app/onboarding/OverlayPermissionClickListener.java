/*
 * Handles the two buttons of OverlayPermissionFragment by index. 0 opens the system screen where
 * the user grants this package permission to draw over other apps. Any other value skips that step
 * and navigates to the main fragment.
 */
package app.onboarding;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixvolix.newscreenrecorder.onboarding.ui.OverlayPermissionFragment;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import helpers.NavHelper;
import prefs.PreferenceAccess;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

public final class OverlayPermissionClickListener implements View.OnClickListener {
    public final int index;
    public final OverlayPermissionFragment fragment;

    public OverlayPermissionClickListener(OverlayPermissionFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        OverlayPermissionFragment fragment = this.fragment;
        switch (i) {
            case 0:
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                // The data URI has the form package: followed by this app's package name, which
                // points the settings screen at this app.
                StringBuilder sb = new StringBuilder("package:");
                Context context = fragment.getContext();
                intent.setData(Uri.parse(sb.append(context != null ? context.getPackageName() : null).toString()));
                // The intent is launched through the fragment's permissionLauncher, so the
                // fragment gets the result when the user comes back.
                fragment.permissionLauncher.launch(intent);
                break;
            default:
                // Maybe later ends the overlay step: SplashFragment and the language screen's Continue read this mark.
                PreferenceAccess.getInstance(view.getContext()).setOverlayPermissionSkipped(true);
                // If no NavController is found, the skip mark is still saved but the screen stays
                // where it is.
                NavController controller = NavHelper.findNavController(fragment);
                if (controller != null) {
                    // navigateSafely receives the overlay fragment's destination id together with
                    // the action that leads to the main fragment.
                    NavHelper.navigateSafely(controller, R.id.overlayPermissionFragment, new ActionOnlyNavDirections(R.id.action_overlayPermissionFragment_to_mainFragment));
                }
                break;
        }
    }
}
