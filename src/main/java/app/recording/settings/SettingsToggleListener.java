/*
 * Handles check changes for toggles of the recording settings dialog, picking the behaviour by the
 * switchId fixed at construction. Id 0 drives the camera: on check it starts the camera only when
 * both camera and draw-over-apps permissions are held, and otherwise requests the missing one,
 * camera first; on uncheck it stops the camera. Id 1 drives the overlay setting. When
 * draw-over-apps permission is missing, it builds and shows a pop-up whose buttons and checkbox
 * get their own listeners, one of them a new instance of this class with id 2. Any other id stores
 * the checkbox state in shared preferences under doNotAskAgain.
 */
package app.recording.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.fragment.app.FragmentActivity;

import app.recording.ui.ActionDismissListener;
import com.ixvolix.newscreenrecorder.recording.setting.ui.RecordingSettingsDialog;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;
import dialogs.DialogUtils;
import kotlin.jvm.internal.Intrinsics;
import mi.z_2;
import preferences.PreferenceWriter;
import prefs.PreferenceAccess;

public final class SettingsToggleListener
        implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch in onCheckedChanged: 0 for the camera switch, 1 for the overlay switch,
     * and any other value for the do-not-ask-again checkbox.
     */
    public final int switchId;
    public final RecordingSettingsDialog dialog;

    public SettingsToggleListener(RecordingSettingsDialog dialog, int switchId) {
        this.switchId = switchId;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        final RecordingSettingsDialog recordingSettingsDialog = dialog;
        switch (switchId) {
            case 0:
                // Throws if the dialog reference is null, naming this$0 in the message.
                Intrinsics.checkNotNullParameter(recordingSettingsDialog, "this$0");
                if (isChecked) {
                    FragmentActivity activity2 = recordingSettingsDialog.getActivity();
                    // With no activity attached, checking the switch does nothing.
                    if (activity2 != null) {
                        // A checkSelfPermission result of 0 means granted. Example: camera granted
                        // but overlay not fails this test and the next one, then reaches the
                        // overlay request.
                        if (activity2.checkSelfPermission("android.permission.CAMERA") == 0 && Settings.canDrawOverlays(activity2)) {
                            recordingSettingsDialog.startCamera();
                        } else if (activity2.checkSelfPermission("android.permission.CAMERA") != 0) {
                            // When both permissions are missing, only the camera request is made
                            // in this call.
                            recordingSettingsDialog.cameraPermissionLauncher.a("android.permission.CAMERA");
                        } else if (!Settings.canDrawOverlays(activity2)) {
                            recordingSettingsDialog.requestOverlayPermission();
                        }
                    }
                } else {
                    recordingSettingsDialog.stopCamera();
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter(recordingSettingsDialog, "this$0");
                if (isChecked) {
                    // Without draw-over-apps permission, this branch ends by either showing the
                    // pop-up and returning or throwing; the view model's overlay flag is not
                    // written.
                    if (!Settings.canDrawOverlays(recordingSettingsDialog.getActivity())) {
                        LayoutInflater inflater = recordingSettingsDialog.getLayoutInflater();
                        Dialog popUpDialog = null;
                        View view = inflater.inflate(R.layout.pop_up_dialog_layout, null, false);
                        // Every view of the pop-up layout is required; the first missing one is reported
                        int missingId = R.id.btnAllow;
                        // Before each lookup, missingId is moved to the view about to be checked,
                        // so a null result leaves that view's id in missingId.
                        View btnAllow = (Button) z_2.n(R.id.btnAllow, view);
                        if (btnAllow != null) {
                            missingId = R.id.btnCancel;
                            View btnCancel = (Button) z_2.n(R.id.btnCancel, view);
                            if (btnCancel != null) {
                                missingId = R.id.cbDoNotAskAgain;
                                CompoundButton cbDoNotAskAgain = (CheckBox) z_2.n(R.id.cbDoNotAskAgain, view);
                                if (cbDoNotAskAgain != null) {
                                    missingId = R.id.ivAppIcon;
                                    if ((ImageFilterView) z_2.n(R.id.ivAppIcon, view) != null) {
                                        missingId = R.id.ivPopOptions;
                                        if ((ImageView) z_2.n(R.id.ivPopOptions, view) != null) {
                                            missingId = R.id.ivPopUpFrame;
                                            if ((ImageView) z_2.n(R.id.ivPopUpFrame, view) != null) {
                                                missingId = R.id.ivSwitchHand;
                                                if ((ImageView) z_2.n(R.id.ivSwitchHand, view) != null) {
                                                    missingId = R.id.sv1;
                                                    if ((ScrollView) z_2.n(R.id.sv1, view) != null) {
                                                        missingId = R.id.tvAllowOverOtherApps;
                                                        if ((TextView) z_2.n(R.id.tvAllowOverOtherApps, view) != null) {
                                                            missingId = R.id.tvAllowPopUpWindow;
                                                            if ((TextView) z_2.n(R.id.tvAllowPopUpWindow, view) != null) {
                                                                missingId = R.id.tvDescription;
                                                                if ((TextView) z_2.n(R.id.tvDescription, view) != null) {
                                                                    missingId = R.id.tvScreenR;
                                                                    if ((TextView) z_2.n(R.id.tvScreenR, view) != null) {
                                                                        // The root of the inflated layout is cast to
                                                                        // LinearLayout and becomes the pop-up's content.
                                                                        LinearLayout inflate = (LinearLayout) view;
                                                                        Context context = recordingSettingsDialog.getContext();
                                                                        // With no context, popUpDialog stays null and the
                                                                        // field below is set to null. Both null checks then
                                                                        // skip, so nothing is shown, although the click
                                                                        // listeners are still attached to the inflated
                                                                        // views.
                                                                        if (context != null) {
                                                                            popUpDialog = new Dialog(context);
                                                                            Window window = popUpDialog.getWindow();
                                                                            if (window != null) {
                                                                                window.setBackgroundDrawableResource(R.drawable.bg_round_corner_dialog);
                                                                            }
                                                                            popUpDialog.setContentView(inflate);
                                                                            DialogUtils.configure(popUpDialog);
                                                                        }
                                                                        // The dismiss listener and the show call read the
                                                                        // pop-up back from this field rather than from the
                                                                        // local variable.
                                                                        recordingSettingsDialog.popUpDialog = popUpDialog;

                                                                        // Allow and cancel clicks go to
                                                                        // SettingsClickListener with ids 1 and 2. The
                                                                        // checkbox gets this class with id 2, which falls
                                                                        // into the default branch and stores its state.
                                                                        btnAllow.setOnClickListener(new SettingsClickListener(recordingSettingsDialog, 1));
                                                                        btnCancel.setOnClickListener(new SettingsClickListener(recordingSettingsDialog, 2));
                                                                        cbDoNotAskAgain.setOnCheckedChangeListener(new SettingsToggleListener(recordingSettingsDialog, 2));
                                                                        Dialog dialog2 = recordingSettingsDialog.popUpDialog;
                                                                        if (dialog2 != null) {
                                                                            // Dismissal of the pop-up is handed to
                                                                            // ActionDismissListener with id 1.
                                                                            dialog2.setOnDismissListener(new ActionDismissListener(recordingSettingsDialog, 1));
                                                                        }
                                                                        Dialog dialog3 = recordingSettingsDialog.popUpDialog;
                                                                        if (dialog3 != null) {
                                                                            dialog3.show();
                                                                        }
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when a lookup returned null. For example, a null btnCancel
                        // makes the message end with btnCancel's resource name.
                        String resourceName = view.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    // Reached when the permission is already held. If the setter throws, the flag
                    // is written false instead and the stack trace printed, so the exception stays
                    // inside this listener unless the second write throws too.
                    try {
                        recordingSettingsDialog.getViewModel().setOverlayEnabled(true);
                    } catch (Exception e5) {
                        recordingSettingsDialog.getViewModel().setOverlayEnabled(false);
                        e5.printStackTrace();
                    }
                } else {
                    // Unchecking always clears the overlay flag, whatever the permission state.
                    recordingSettingsDialog.getViewModel().setOverlayEnabled(false);
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(recordingSettingsDialog, "this$0");
                // The preferences field of the PreferenceAccess instance is cast to
                // SharedPreferences; when it is null, the checkbox change is dropped without being
                // stored.
                SharedPreferences preferences = (SharedPreferences) PreferenceAccess.getInstance(recordingSettingsDialog.getContext()).preferences;
                if (preferences != null) {
                    PreferenceWriter.putBoolean(preferences, "doNotAskAgain", isChecked);
                }
                break;
        }
    }
}
