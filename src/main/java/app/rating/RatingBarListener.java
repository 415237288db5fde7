/*
 * Routes rating-bar changes to one of four owners chosen by kind. Three owners only store the new
 * value in their rating field, while the rate-us dialog acts on it at once. For that dialog, four
 * or five stars open the store listing, and lower values dismiss it in favour of a FeedbackDialog.
 * Event names for three, four and five stars are passed to e_2.r.
 */
package app.rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import app.config.sync.FeedbackDialog;
import app.config.sync.RateUsDialog;
import app.feedback.FirstVideoDoneFragment;
import app.feedback.FourthVideoDoneFeedbackFragment;

import com.bumptech.glide.e_2;

import kotlin.jvm.internal.Intrinsics;

public final class RatingBarListener implements RatingBar.OnRatingBarChangeListener {
    // Selects which kind of owner receives the rating change.
    public final int kind;
    /**
     * Both Dialog and Fragment implement this interface, so one field can hold any of the owners.
     * The cast in onRatingChanged must match kind, or it throws ClassCastException.
     */
    public final View.OnCreateContextMenuListener owner;

    public RatingBarListener(View.OnCreateContextMenuListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        // kind 0 expects FirstTimeExitDialog, 1 expects RateUsDialog, 2 expects
        // FirstVideoDoneFragment, and any other value expects FourthVideoDoneFeedbackFragment.
        switch (this.kind) {
            case 0:
                FirstTimeExitDialog firstTimeExitDialog = (FirstTimeExitDialog) this.owner;
                Intrinsics.checkNotNullParameter(firstTimeExitDialog, "this$0");
                firstTimeExitDialog.rating = f;
                return;
            case 1:
                RateUsDialog rateUsDialog = (RateUsDialog) this.owner;
                int state = RateUsDialog.INITIAL_STATE;
                // A 3-star value is reported here but still takes the feedback branch below, since
                // only 4 and up open the store.
                if (f == 3.0f) {
                    e_2.r(rateUsDialog.getContext(), "Rate_us_3_stars");
                }
                Activity activity = rateUsDialog.activity;
                if (f >= 4.0f) {
                    // Fractional values above four count as five: 4.5 fails this equality test and
                    // reports Rate_us_5_stars.
                    if (f == 4.0f) {
                        e_2.r(rateUsDialog.getContext(), "Rate_us_4_stars");
                    } else {
                        e_2.r(rateUsDialog.getContext(), "Rate_us_5_stars");
                    }
                    // Prefer the store app, fall back to the web listing.
                    try {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity.getPackageName())));
                        rateUsDialog.dismiss();
                    } catch (Exception e) {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                        rateUsDialog.dismiss();
                    }
                } else {
                    rateUsDialog.dismiss();
                    Dialog feedbackDialog = new FeedbackDialog(activity);
                    // The feedback dialog is shown only when it has a window. ColorDrawable(0)
                    // makes its window background fully transparent.
                    if (feedbackDialog.getWindow() != null) {
                        feedbackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        feedbackDialog.show();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                FirstVideoDoneFragment firstVideoDoneFragment = (FirstVideoDoneFragment) this.owner;
                int i11 = FirstVideoDoneFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(firstVideoDoneFragment, "this$0");
                firstVideoDoneFragment.rating = f;
                return;
            default:
                FourthVideoDoneFeedbackFragment fourthVideoDoneFeedbackFragment = (FourthVideoDoneFeedbackFragment) this.owner;
                int i12 = FourthVideoDoneFeedbackFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fourthVideoDoneFeedbackFragment, "this$0");
                fourthVideoDoneFeedbackFragment.rating = f;
                return;
        }
    }
}
