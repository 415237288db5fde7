/*
 * Handles taps on the settings menu rows, with the constructor's action number choosing what
 * onClick does. Actions 0 and 3 to 7, plus the default, build a dialog, store it in a field of the
 * SettingsFragment and show it only when the dialog has a window. Action 1 opens a browser link, 2
 * moves to the languages screen and 8 opens a share chooser. Each branch checks that the fragment
 * and activity are non-null before doing any work and throws otherwise.
 */
package app.settings.listeners;

import helpers.NavHelper;

import helpers.WindowUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ixvolix.newscreenrecorder.settings.core.ui.SettingsFragment;
import com.bumptech.glide.e_2;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import app.config.sync.FeedbackDialog;
import app.config.sync.MediaSettingsDialog;
import app.config.sync.OrientationDialog;
import app.config.sync.RateUsDialog;
import app.config.sync.SettingsInjector;
import app.config.sync.TimeDelayDialog;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import kotlin.jvm.internal.Intrinsics;

/**
 * One instance per menu row; action, fragment and activity are fixed at construction and read by
 * each branch.
 */
public final class SettingsMenuClickListener implements View.OnClickListener {

    /**
     * 0 feedback, 1 privacy policy, 2 languages, 3 resolution, 4 frame rate, 5 orientation, 6 time
     * delay, 7 sound source and 8 share; every other value opens the rate-us dialog.
     */
    public final int action;
    /**
     * Host activity passed to the dialog constructors and used for toasts, the package name and
     * the transition override.
     */
    public final FragmentActivity activity;
    public final SettingsFragment fragment;

    public SettingsMenuClickListener(SettingsFragment settingsFragment, FragmentActivity fragmentActivity, int i) {
        this.action = i;
        this.fragment = settingsFragment;
        this.activity = fragmentActivity;
    }

    /**
     * Exactly one branch runs per tap, and each one ends with a return.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Intrinsics.checkNotNullParameter(this.activity, "$fragmentActivity");
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                e_2.r(context, "settings_feedback_clicked");
                SettingsFragment settingsFragment = this.fragment;
                FragmentActivity activity = this.activity;
                // The new dialog replaces whatever saveLocationDialog held before, so the fragment
                // keeps a reference only to the most recent one.
                settingsFragment.saveLocationDialog = new FeedbackDialog(activity);
                // Showing is skipped when the dialog has no window; the field still holds the
                // dialog, which is never shown.
                if ((settingsFragment.saveLocationDialog != null ? settingsFragment.saveLocationDialog.getWindow() : null) != null) {
                    Dialog dialog = settingsFragment.saveLocationDialog;
                    Window window;
                    if (!(dialog == null || (window = dialog.getWindow()) == null)) {
                        // The background is set before show() so the first frame already uses it.
                        WindowUtils.setBackgroundColor(0, window);
                    }
                    Dialog dialog2 = settingsFragment.saveLocationDialog;
                    if (dialog2 != null) {
                        dialog2.show();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                int i2 = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Intrinsics.checkNotNullParameter(this.activity, "$fragmentActivity");
                // Any failure starting the viewer, such as no app handling the link, is caught and
                // reported with a short toast; the e_2.r call below runs either way.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://docs.google.com/document/d/e/privacy-policy-example/pub"));
                    // startActivity goes through the fragment, so the fragment must be attached to
                    // a host.
                    this.fragment.startActivity(intent);
                } catch (Exception unused) {
                    Toast.makeText(this.activity, this.fragment.getString(R.string.went_wrong_try_again), 0).show();
                }
                Context context2 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                e_2.r(context2, "settings_privacy_policy_clicked");
                return;
            case 2:
                int i3 = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Intrinsics.checkNotNullParameter(this.activity, "$fragmentActivity");
                SettingsFragment settingsFragment2 = this.fragment;
                NavController navController = NavHelper.findNavController(settingsFragment2);
                if (navController != null) {
                    Bundle bundle = new Bundle();
                    NavDestination destination = navController.getCurrentDestination();
                    // Guarding on the current destination keeps a quick double tap from navigating
                    // twice; the action id is defined for the settings screen.
                    if (destination != null && destination.getId() == R.id.settingsFragment) {
                        navController.navigate(R.id.action_settingsFragment_to_languagesFragment, bundle, null);
                    }
                }
                // Passing 0 for both animations turns off the activity transition animation; this
                // runs even when navigation was skipped.
                this.activity.overridePendingTransition(0, 0);
                Context context3 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                e_2.r(context3, "settings_language_clicked");
                return;
            case 3:
                int i4 = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Intrinsics.checkNotNullParameter(this.activity, "$fragmentActivity");
                Context context4 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
                e_2.r(context4, "settings_resolution_clicked");
                SettingsFragment settingsFragment3 = this.fragment;
                FragmentActivity activity2 = this.activity;
                // MediaSettingsDialog gets the fragment's data store manager and mode 1 here,
                // against mode 0 in the frame-rate branch, so one class serves both rows.
                settingsFragment3.resolutionDialog = new MediaSettingsDialog(activity2, settingsFragment3.getDataStoreManager(), 1);
                if ((settingsFragment3.resolutionDialog != null ? settingsFragment3.resolutionDialog.getWindow() : null) != null) {
                    Dialog dialog3 = settingsFragment3.resolutionDialog;
                    Window window2;
                    if (!(dialog3 == null || (window2 = dialog3.getWindow()) == null)) {
                        WindowUtils.setBackgroundColor(0, window2);
                    }
                    Dialog dialog4 = settingsFragment3.resolutionDialog;
                    if (dialog4 != null) {
                        // The resolution, frame-rate, orientation and time-delay dialogs are made
                        // cancelable explicitly; the feedback, sound-source and rate-us dialogs
                        // keep whatever their own code sets.
                        dialog4.setCancelable(true);
                    }
                    Dialog dialog5 = settingsFragment3.resolutionDialog;
                    if (dialog5 != null) {
                        dialog5.show();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                int i5 = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Intrinsics.checkNotNullParameter(this.activity, "$fragmentActivity");
                Context context5 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
                e_2.r(context5, "settings_FPS_clicked");
                SettingsFragment settingsFragment4 = this.fragment;
                FragmentActivity activity3 = this.activity;
                settingsFragment4.fpsDialog = new MediaSettingsDialog(activity3, settingsFragment4.getDataStoreManager(), 0);
                if ((settingsFragment4.fpsDialog != null ? settingsFragment4.fpsDialog.getWindow() : null) != null) {
                    Dialog dialog6 = settingsFragment4.fpsDialog;
                    Window window3;
                    if (!(dialog6 == null || (window3 = dialog6.getWindow()) == null)) {
                        WindowUtils.setBackgroundColor(0, window3);
                    }
                    Dialog dialog7 = settingsFragment4.fpsDialog;
                    if (dialog7 != null) {
                        dialog7.setCancelable(true);
                    }
                    Dialog dialog8 = settingsFragment4.fpsDialog;
                    if (dialog8 != null) {
                        dialog8.show();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                int i6 = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Intrinsics.checkNotNullParameter(this.activity, "$fragmentActivity");
                Context context6 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context6, "getContext(...)");
                e_2.r(context6, "settings_orientation_clicked");
                SettingsFragment settingsFragment5 = this.fragment;
                FragmentActivity activity4 = this.activity;
                OrientationDialog orientationDialog = new OrientationDialog(activity4);
                // The activity is also written to the dialog's activity field after construction,
                // so anything in the dialog that reads that field sees the same activity.
                orientationDialog.activity = activity4;
                settingsFragment5.orientationDialog = orientationDialog;
                if ((settingsFragment5.orientationDialog != null ? settingsFragment5.orientationDialog.getWindow() : null) != null) {
                    Dialog dialog9 = settingsFragment5.orientationDialog;
                    Window window4;
                    if (!(dialog9 == null || (window4 = dialog9.getWindow()) == null)) {
                        WindowUtils.setBackgroundColor(0, window4);
                    }
                    Dialog dialog10 = settingsFragment5.orientationDialog;
                    if (dialog10 != null) {
                        dialog10.setCancelable(true);
                    }
                    Dialog dialog11 = settingsFragment5.orientationDialog;
                    if (dialog11 != null) {
                        dialog11.show();
                        return;
                    }
                    return;
                }
                return;
            case 6:
                int i7 = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Intrinsics.checkNotNullParameter(this.activity, "$fragmentActivity");
                // Unlike the other rows, this one takes its context from the fragment, so the
                // e_2.r call is skipped when the fragment has no context while the dialog is still
                // built.
                Context context7 = this.fragment.getContext();
                if (context7 != null) {
                    e_2.r(context7, "settings_time_delay_clicked");
                }
                SettingsFragment settingsFragment6 = this.fragment;
                FragmentActivity activity5 = this.activity;
                TimeDelayDialog timeDelayDialog = new TimeDelayDialog(activity5);
                timeDelayDialog.activity = activity5;
                // The time-delay dialog goes into the fragment's themeDialog field, so any code
                // that dismisses or checks that field acts on this dialog.
                settingsFragment6.themeDialog = timeDelayDialog;
                if ((settingsFragment6.themeDialog != null ? settingsFragment6.themeDialog.getWindow() : null) != null) {
                    Dialog dialog12 = settingsFragment6.themeDialog;
                    Window window5;
                    if (!(dialog12 == null || (window5 = dialog12.getWindow()) == null)) {
                        WindowUtils.setBackgroundColor(0, window5);
                    }
                    Dialog dialog13 = settingsFragment6.themeDialog;
                    if (dialog13 != null) {
                        dialog13.setCancelable(true);
                    }
                    Dialog dialog14 = settingsFragment6.themeDialog;
                    if (dialog14 != null) {
                        dialog14.show();
                        return;
                    }
                    return;
                }
                return;
            case 7:
                int i8 = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Intrinsics.checkNotNullParameter(this.activity, "$fragmentActivity");
                Context context8 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context8, "getContext(...)");
                e_2.r(context8, "settings_sound_source_clicked");
                SettingsFragment settingsFragment7 = this.fragment;
                // The sound-source dialog needs the fragment's savedFps; while it is null no
                // dialog is made, delayDialog is set to null, and the tap only reaches the e_2.r
                // call.
                String str = settingsFragment7.savedFps;
                SettingsInjector settingsInjector = null;
                if (str != null) {
                    settingsInjector = new SettingsInjector(str, this.activity, settingsFragment7.getDataStoreManager());
                }
                settingsFragment7.delayDialog = settingsInjector;
                // Checked on the local settingsInjector, which is the same object just stored in
                // delayDialog.
                if ((settingsInjector != null ? settingsInjector.getWindow() : null) != null) {
                    Dialog dialog15 = settingsFragment7.delayDialog;
                    Window window6;
                    if (dialog15 != null && (window6 = dialog15.getWindow()) != null) {
                        WindowUtils.setBackgroundColor(0, window6);
                    }
                    Dialog dialog16 = settingsFragment7.delayDialog;
                    if (dialog16 != null) {
                        dialog16.show();
                        return;
                    }
                    return;
                }
                return;
            case 8:
                int i11 = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Intrinsics.checkNotNullParameter(this.activity, "$fragmentActivity");
                try {
                    // Plain-text send intent: the subject is the app name and the body is a fixed
                    // message ending with a store link built from the trimmed package name.
                    Intent intent2 = new Intent("android.intent.action.SEND");
                    intent2.setType("text/plain");
                    intent2.putExtra("android.intent.extra.SUBJECT", this.fragment.getString(R.string.app_name));
                    String packageName = this.activity.getPackageName();
                    intent2.putExtra("android.intent.extra.TEXT", "Hey there! Check out this Cool Application  https://play.google.com/store/apps/details?id=" + (packageName != null ? packageName.trim() : null));
                    // Wrapping the intent in a chooser makes the system ask for a target each time
                    // instead of using a default app.
                    this.fragment.startActivity(Intent.createChooser(intent2, "choose one"));
                } catch (Exception unused2) {
                    Toast.makeText(this.activity, "", 0).show();
                }
                Context context9 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context9, "getContext(...)");
                e_2.r(context9, "settings_share_clicked");
                return;
            default:
                int i10 = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Intrinsics.checkNotNullParameter(this.activity, "$fragmentActivity");
                SettingsFragment settingsFragment8 = this.fragment;
                FragmentActivity activity6 = this.activity;
                RateUsDialog rateUsDialog = new RateUsDialog(activity6);
                rateUsDialog.activity = activity6;
                // The rate-us dialog is stored in languageDialog, replacing any dialog held there.
                settingsFragment8.languageDialog = rateUsDialog;
                if ((settingsFragment8.languageDialog != null ? settingsFragment8.languageDialog.getWindow() : null) != null) {
                    Dialog dialog17 = settingsFragment8.languageDialog;
                    Window window7;
                    if (!(dialog17 == null || (window7 = dialog17.getWindow()) == null)) {
                        WindowUtils.setBackgroundColor(0, window7);
                    }
                    Dialog dialog18 = settingsFragment8.languageDialog;
                    if (dialog18 != null) {
                        // Unlike the other dialog rows, this branch does not return after show, so
                        // the e_2.r call below runs whether or not the dialog was shown.
                        dialog18.show();
                    }
                }
                Context context10 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context10, "getContext(...)");
                e_2.r(context10, "settings_rate_us_clicked");
                return;
        }
    }
}
