/*
 * Handles taps on the invisible tool activity's buttons, with kind choosing the action: 0 closes
 * the activity, 1 toggles the face cam service, and any other value toggles the brush service.
 * Each tap first passes the view's context and an event name to e_2.r. The service toggles ask
 * isServiceRunning, then send an intent with action STOP when the service is running and START
 * otherwise. Face cam starts only when every listed permission is granted; otherwise the list, a
 * rationale and a freshly built PermissionOptions go to PermissionsActivity.
 */
package app.tool.listeners;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixvolix.newscreenrecorder.recording.setting.fenvodor.service.FenvoDorService;
import com.ixvolix.newscreenrecorder.tool.InvisibleToolActivity;
import com.ixvolix.newscreenrecorder.tool.service.BrushService;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import permissions.PermissionOptions;
import permissions.PermissionsActivity;

public final class ToolButtonClickListener implements View.OnClickListener {
    public final InvisibleToolActivity activity;
    /**
     * Fixed at construction and not range-checked; any value other than 0 or 1 takes the brush
     * branch.
     */
    public final int kind;
    public ToolButtonClickListener(InvisibleToolActivity activity,  int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                Context context = it.getContext();
                com.bumptech.glide.e_2.r(context, "close_tools_dialogue_floating_widget");
                this.activity.onBackPressed();
                break;
            case 1:
                Context fenvoDorContext = it.getContext();
                com.bumptech.glide.e_2.r(fenvoDorContext, "face_cam_tools_dialogue_floating_widget");
                // A running service is sent a STOP action through startService rather than stopped
                // with stopService.
                if (this.activity.isServiceRunning(FenvoDorService.class)) {
                    Intent intent = new Intent(this.activity.getApplicationContext(), FenvoDorService.class).setAction("STOP");
                    this.activity.startService(intent);
                } else {
                    String[] permissions = new String[]{Manifest.permission.CAMERA};
                    String rationaleText = this.activity.getString(R.string.camera_permission);
                    PermissionOptions options = new PermissionOptions();
                    // These texts are looked up but not handed to the options.
                    this.activity.getString(R.string.allow_camera_permission);
                    this.activity.getString(R.string.manual_settings_alert);
                    // The LinkedHashSet drops duplicate permissions while keeping their order; the
                    // list sent to PermissionsActivity is built from it.
                    Set permsSet = new LinkedHashSet();
                    Collections.addAll(permsSet, permissions);
                    Iterator iterator = permsSet.iterator();

                    boolean granted;
                    boolean allGranted;
                    // Stops at the first permission not granted, and allGranted is true only when
                    // the iterator runs out. Example: with CAMERA granted the loop skips it, finds
                    // no next element and sets true.
                    while (true) {
                        if (iterator.hasNext()) {
                            String permission = (String) iterator.next();
                            if (this.activity.checkSelfPermission(permission) == 0) {
                                continue;
                            }

                            granted = false;
                        } else {
                            granted = true;
                        }

                        allGranted = granted;
                        break;
                    }

                    if (allGranted) {
                        Intent fenvoDor = new Intent(this.activity.getApplicationContext(), FenvoDorService.class).setAction("START");
                        this.activity.startService(fenvoDor);
                    } else {
                        ArrayList permissionList = new ArrayList(permsSet);
                        // The casts require ArrayList and PermissionOptions to be Serializable for
                        // them to travel as extras.
                        Intent permissionIntent = (new Intent(this.activity, PermissionsActivity.class)).putExtra("permissions", (Serializable) permissionList).putExtra("rationale", rationaleText).putExtra("options", (Serializable) options);
                        permissionIntent.addFlags(268435456);
                        this.activity.startActivity(permissionIntent);
                    }
                }
                break;
            default:
                Context brushContext = it.getContext();
                com.bumptech.glide.e_2.r(brushContext, "brush_tools_dialogue_floating_widget");
                if (this.activity.isServiceRunning(BrushService.class)) {
                    // A second tap on a running brush stops it.
                    Intent intent = new Intent(this.activity.getApplicationContext(), BrushService.class).setAction("STOP");
                    this.activity.startService(intent);
                } else {
                    Intent intent = new Intent(this.activity.getApplicationContext(), BrushService.class).setAction("START");
                    this.activity.startService(intent);
                    // Starting the brush also closes this activity, while stopping it leaves the
                    // activity open.
                    this.activity.onBackPressed();
                }
        }

    }
}
