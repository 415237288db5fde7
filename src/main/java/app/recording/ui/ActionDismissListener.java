/*
 * Runs one of several dismiss actions, picked by actionKind and applied to target after casting it
 * to the matching class: 0 ends a ProjectionActivity's task, 1 unchecks the toggle switch of a
 * RecordingSettingsDialog, 2 calls onDialogDismissed on a SettingsInjector, and any other value
 * passes the dismissed dialog to r_2.a. Each kind must be paired with a target of its class, or
 * the cast throws ClassCastException.
 */
package app.recording.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.ixvolix.newscreenrecorder.recording.core.ProjectionActivity;
import com.ixvolix.newscreenrecorder.recording.setting.ui.RecordingSettingsDialog;
import com.vungle.ads.internal.presenter.r_2;

import databinding.RecordingSettingsBinding;

import kotlin.jvm.internal.Intrinsics;

import app.config.sync.SettingsInjector;

public final class ActionDismissListener implements DialogInterface.OnDismissListener {
    public final int actionKind;
    public final Object target;

    public ActionDismissListener(Object target, int actionKind) {
        this.actionKind = actionKind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (actionKind) {
            case 1: {
                RecordingSettingsDialog dialog = (RecordingSettingsDialog) target;
                int i = RecordingSettingsDialog.stable;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                try {
                    RecordingSettingsBinding binding = dialog.binding;
                    Intrinsics.checkNotNull(binding);
                    // If binding is null, checkNotNull throws, and the catch only prints the
                    // trace, so dismissing never crashes here.
                    binding.toggleSwitch.setChecked(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                SettingsInjector injector = (SettingsInjector) target;
                int i = SettingsInjector.stable;
                Intrinsics.checkNotNullParameter(injector, "this$0");
                injector.onDialogDismissed();
                return;
            }
            default: {
                r_2 presenter = (r_2) target;
                r_2.a(presenter, dialogInterface);
                return;
            }
            // Case 0 comes last, so it needs no return and simply leaves the switch; where the
            // cases are written does not change which one runs.
            case 0: {
                Activity activity = (ProjectionActivity) target;
                int i = ProjectionActivity.stable;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finishAndRemoveTask();
            }
        }
    }
}
