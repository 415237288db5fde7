/*
 * Handles clicks on the three buttons of FirstTimeExitDialog and picks the action by the kind
 * fixed at construction. Submit dismisses the dialog, then sends ratings of three or more to the
 * store listing and lower ratings to a FeedbackDialog. Close only dismisses. The third kind clears
 * the first-open flag in shared preferences and replaces the dialog with an ExitDialog kept in its
 * thankYouDialog field. Each click reads the rating and activity the dialog holds at that moment,
 * so both must be set before any click.
 */
package app.rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.config.sync.FeedbackDialog;

import com.ixvolix.newscreenrecorder.shared.HomeActivity;

import prefs.PreferenceAccess;
import kotlin.jvm.internal.Intrinsics;
import helpers.WindowUtils;

/**
 * Each instance keeps a reference to the dialog passed in, so it reads fields such as rating when
 * the click happens, not when the listener was built.
 */
public final class ButtonClickListener implements View.OnClickListener {
    // 0 = submit rating, 1 = close, anything else = maybe later.
    public final int kind;
    public final FirstTimeExitDialog dialog;

    public ButtonClickListener(FirstTimeExitDialog firstTimeExitDialog, int kind) {
        this.kind = kind;
        this.dialog = firstTimeExitDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        FirstTimeExitDialog firstTimeExitDialog = this.dialog;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(firstTimeExitDialog, "this$0");
                firstTimeExitDialog.dismiss();
                float f = firstTimeExitDialog.rating;
                Activity activity = firstTimeExitDialog.activity;
                // rating stays 0 until the rating bar reports a change, so submitting without
                // touching the stars goes to feedback. For example, 3.0 opens the store and 2.5
                // opens the feedback dialog.
                if (f >= 3.0f) {
                    try {
                        // The market scheme needs a store app to handle it. If starting that
                        // activity throws, the catch retries with the web listing, and that second
                        // call is not guarded.
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity.getPackageName())));
                        return;
                    } catch (Exception e) {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                        return;
                    }
                } else {
                    Dialog feedbackDialog = new FeedbackDialog(activity);
                    Window feedbackWindow = feedbackDialog.getWindow();
                    if (feedbackWindow != null) {
                        WindowUtils.setBackgroundColor(0, feedbackWindow);
                    }
                    feedbackDialog.show();
                    return;
                }
            case 1:
                Intrinsics.checkNotNullParameter(firstTimeExitDialog, "this$0");
                firstTimeExitDialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(firstTimeExitDialog, "this$0");
                // apply() updates the in-memory preferences at once, so the read further down
                // already sees the flag as false.
                Object obj = PreferenceAccess.getInstance(firstTimeExitDialog.activity).preferences;
                if (obj != null) {
                    ((SharedPreferences) obj).edit().putBoolean("isOpenedFirstTime", false).apply();
                }
                firstTimeExitDialog.dismiss();
                HomeActivity home = HomeActivity.instance;
                // With no live home instance the first dialog's own activity serves as the
                // dialog's context.
                firstTimeExitDialog.thankYouDialog = new ExitDialog(home == null ? firstTimeExitDialog.activity : home);
                Window newWindow = firstTimeExitDialog.thankYouDialog.getWindow();
                if (newWindow != null) {
                    WindowUtils.setBackgroundColor(-1, newWindow);
                }
                Dialog current = firstTimeExitDialog.thankYouDialog;
                Window window = null;
                if (current != null) {
                    window = current.getWindow();
                }
                WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
                if (attributes != null) {
                    Object obj2 = PreferenceAccess.getInstance(firstTimeExitDialog.activity).preferences;
                    // Gravity 80 is bottom and 17 is centre. With the flag just cleared, this
                    // check reads false and picks bottom. Centre is chosen only if the stored flag
                    // still reads true.
                    attributes.gravity = (obj2 == null || !((SharedPreferences) obj2).getBoolean("isOpenedFirstTime", true)) ? 80 : 17;
                }
                if (window != null) {
                    window.setAttributes(attributes);
                }
                Dialog dialog = firstTimeExitDialog.thankYouDialog;
                if (dialog != null) {
                    dialog.show();
                    return;
                }
                return;
        }
    }
}
