/*
 * Routes clicks on the first-video feedback dialog's buttons, and holds the rating step that the
 * fourth-video dialog reuses. That step dismisses the dialog and then uses the fragment's star
 * rating to send the user either to the store listing or to an in-app feedback form.
 */
package app.feedback;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.config.sync.FeedbackDialog;

/**
 * The first-video feedback dialog's buttons: 0 maybe later, 1 close (both just close), 2 submit.
 */
public final class FeedbackClickListener implements View.OnClickListener {
    public final FirstVideoDoneFragment fragment;
    public final int kind;

    public FeedbackClickListener(FirstVideoDoneFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 2 falls through to dismiss, so an unknown kind just closes the
        // dialog.
        switch (kind) {
            case 2:
                submit(fragment, fragment.rating);
                return;
            default:
                fragment.dismiss();
                return;
        }
    }

    /** Four or five stars open the store page (the web page when no store app is there); fewer the feedback form. */
    static void submit(androidx.fragment.app.DialogFragment fragment, float rating) {
        // requireActivity throws when the fragment has no activity, so a detached fragment fails
        // here before anything is dismissed.
        FragmentActivity activity = fragment.requireActivity();
        fragment.dismiss();
        // The threshold is inclusive: a rating of 4.0 opens the store, while 3.5 opens the
        // feedback form.
        if (rating >= 4.0f) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (Exception e) {
                // Any exception from starting the store intent, such as no app handling that
                // scheme, falls back to the web listing for the same package name.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        } else {
            FeedbackDialog feedbackDialog = new FeedbackDialog(activity);
            if (feedbackDialog.getWindow() != null) {
                // Color 0 is fully transparent in ARGB, so the window shows only the dialog's own
                // layout.
                feedbackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
            feedbackDialog.show();
        }
    }
}
