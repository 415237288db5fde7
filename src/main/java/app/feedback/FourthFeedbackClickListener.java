/*
 * Routes clicks on the fourth-video feedback dialog's buttons. Kind 0 passes the fragment's rating
 * to FeedbackClickListener's shared submit step, which picks the store or the form. Every other
 * kind only dismisses the dialog.
 */
package app.feedback;

import android.view.View;

/**
 * The fourth-video feedback dialog's buttons: 0 submit, 1 close, 2 maybe later (both just close).
 */
public final class FourthFeedbackClickListener implements View.OnClickListener {
    public final FourthVideoDoneFeedbackFragment fragment;
    public final int kind;

    public FourthFeedbackClickListener(FourthVideoDoneFeedbackFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                FeedbackClickListener.submit(fragment, fragment.rating);
                return;
            default:
                fragment.dismiss();
                return;
        }
    }
}
