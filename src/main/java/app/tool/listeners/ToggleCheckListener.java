/*
 * Reacts to the tools dialog's toggles by starting or stopping features once their permissions
 * allow it. The face cam toggle needs both CAMERA and the overlay grant and requests whichever is
 * missing, camera first; the result handlers in PermissionResultCallback then complete the start.
 * The overlay toggle writes the overlay setting to the view model or, without the grant, opens the
 * system overlay settings page for this package.
 */
package app.tool.listeners;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.ixvolix.newscreenrecorder.tool.ToolsDialogActivity;

/**
 * Checked-change listener by kind: 0 is the face cam toggle, 1 is the overlay toggle; any other
 * value was a Material chip's own listener, merged into this class.
 */
public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Typed as KeyEvent.Callback but cast to ToolsDialogActivity for kinds 0 and 1; any other
     * target type throws at that cast.
     */
    public final KeyEvent.Callback target;
    public final int kind;
    public ToggleCheckListener(KeyEvent.Callback target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.kind) {
            case 0:
                setupFenvoDorToggle((ToolsDialogActivity) this.target, button, isChecked);
                return;
            case 1:
                setupOverlayPermission((ToolsDialogActivity) this.target, button, isChecked);
                return;
            default:
                // The chip's branch of this merged listener belongs to the Material library.
        }

    }

    private static void setupFenvoDorToggle(ToolsDialogActivity activity, CompoundButton button, boolean isChecked) {
        if (isChecked) {
            if (activity.checkSelfPermission(Manifest.permission.CAMERA) == 0
                    && Settings.canDrawOverlays(activity)) {
                activity.startFenvoDor();
            } else if (activity.checkSelfPermission(Manifest.permission.CAMERA) != 0) {
                activity.cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
            } else if (!Settings.canDrawOverlays(activity)) {
                activity.requestOverlayPermission();
            }
        } else {
            // Unchecking always stops the feature, with no permission check.
            activity.stopFenvoDor();
        }

    }

    private static void setupOverlayPermission(ToolsDialogActivity activity, CompoundButton button, boolean isChecked) {
        if (isChecked) {
            if (Settings.canDrawOverlays(activity)) {
                try {
                    activity.getViewModel().setOverlayEnabled(true);
                } catch (Exception e) {
                    // If writing true throws, false is written instead.
                    activity.getViewModel().setOverlayEnabled(false);
                }
            } else {
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                StringBuilder builder = new StringBuilder("package:");
                Context applicationContext = activity.getApplicationContext();
                // The data URI names this package, for example package:demo.app; a null
                // application context gives package:null.
                intent.setData(Uri.parse(builder.append(applicationContext != null
                        ? applicationContext.getPackageName() : null).toString()));
                activity.settingsResultLauncher.launch(intent);
            }
        } else {
            activity.getViewModel().setOverlayEnabled(false);
        }

    }
}
