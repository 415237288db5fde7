/*
 * Handles the two buttons of FeedbackDialog, chosen by the index given at construction: 0 closes
 * the dialog and any other value sends feedback. Sending reads the dialog's checkboxes and text
 * field through its binding and builds a plain-text report. It then dismisses the dialog and opens
 * an email chooser with a mailto URI that carries the report. Each checked option and both button
 * paths pass an event name to e_2.r.
 */
package app.config.sync;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.e_2;

import java.util.Calendar;


public final class FeedbackClickListener implements View.OnClickListener {
    /**
     * Button role: 0 means close, and any other value means send.
     */
    public final int index;
    public final FeedbackDialog dialog;

    public FeedbackClickListener(FeedbackDialog feedbackDialog, int i) {
        this.index = i;
        this.dialog = feedbackDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        FeedbackDialog feedbackDialog = this.dialog;
        switch (i) {
            case 0:
                e_2.r(feedbackDialog.getContext(), "send_feedback_cancel_setting_fragment");
                feedbackDialog.dismiss();
                break;
            default:
                // Sending is blocked only when all six checkboxes are unchecked and the text field
                // is empty; typed text alone is enough to send.
                if (!feedbackDialog.binding.cb1.isChecked() && !feedbackDialog.binding.cb2.isChecked() && !feedbackDialog.binding.cb4.isChecked() && !feedbackDialog.binding.cb5.isChecked() && !feedbackDialog.binding.cb6.isChecked() && !feedbackDialog.binding.cb7.isChecked() && feedbackDialog.binding.etFeedback.getText().toString().isEmpty()) {
                    Toast.makeText(feedbackDialog.activity, "Please select any of the following option to give feedback", 0).show();
                } else {
                    // The body starts with the current time and the device, model, brand and
                    // manufacturer, each on its own line, followed by a fixed version name and an
                    // Issues header. Example: with cb2 and cb5 checked and no text, the body ends
                    // with the Issues header and then two lines, each a dash followed by that
                    // checkbox's label.
                    String calendar = Calendar.getInstance().getTime().toString();
                    StringBuilder builder = new StringBuilder().append(calendar).append("\nDevice: ");
                    builder.append(Build.DEVICE);
                    String sb = new StringBuilder().append(builder.toString()).append("\nModel: ").append(Build.MODEL).toString();
                    StringBuilder builder2 = new StringBuilder().append(sb).append("\nBRAND: ");
                    builder2.append(Build.BRAND);
                    String sb2 = new StringBuilder().append(builder2.toString()).append("\nMANUFACTURER: ").append(Build.MANUFACTURER).toString();
                    String sb3 = sb2 + "\nVERSION_NAME: 1.7.46" + "\nIssues :";
                    boolean isChecked = feedbackDialog.binding.cb1.isChecked();
                    Activity activity2 = feedbackDialog.activity;
                    if (isChecked) {
                        e_2.r(feedbackDialog.getContext(), "feedback_bad_video_quality");
                        sb3 = sb3 + "\n-" + ((Object) feedbackDialog.binding.cb1.getText());
                    }
                    if (feedbackDialog.binding.cb2.isChecked()) {
                        e_2.r(feedbackDialog.getContext(), "feedback_bad_audio_quality");
                        sb3 = sb3 + "\n-" + ((Object) feedbackDialog.binding.cb2.getText());
                    }
                    if (feedbackDialog.binding.cb4.isChecked()) {
                        e_2.r(feedbackDialog.getContext(), "feedback_not_easy_to_use");
                        sb3 = sb3 + "\n-" + ((Object) feedbackDialog.binding.cb4.getText());
                    }
                    if (feedbackDialog.binding.cb5.isChecked()) {
                        e_2.r(feedbackDialog.getContext(), "feedback_need_more_features");
                        sb3 = sb3 + "\n-" + ((Object) feedbackDialog.binding.cb5.getText());
                    }
                    if (feedbackDialog.binding.cb6.isChecked()) {
                        e_2.r(feedbackDialog.getContext(), "feedback_need_live_stream_features");
                        sb3 = sb3 + "\n-" + ((Object) feedbackDialog.binding.cb6.getText());
                    }
                    if (feedbackDialog.binding.cb7.isChecked()) {
                        e_2.r(feedbackDialog.getContext(), "feedback_too_much_ads");
                        sb3 = sb3 + "\n-" + ((Object) feedbackDialog.binding.cb7.getText());
                    }
                    // The free text is appended after a blank line, and only when it is non-empty.
                    if (!feedbackDialog.binding.etFeedback.getText().toString().isEmpty()) {
                        sb3 = new StringBuilder().append(sb3).append("\n\n User Feedback: ").append(feedbackDialog.binding.etFeedback.getText().toString()).toString();
                    }
                    // The dialog is dismissed before the chooser opens, so it is gone even if no
                    // app can handle the intent.
                    feedbackDialog.dismiss();
                    // Subject and body are URI-encoded so that newlines and spaces survive in the
                    // mailto query.
                    Uri parse = Uri.parse("mailto:support@mail.example?subject=" + Uri.encode("Feedback") + "&body=" + Uri.encode(sb3));
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(parse);
                    // If the chooser cannot be started, the exception is caught and logged instead
                    // of crashing the click.
                    try {
                        activity2.startActivity(Intent.createChooser(intent, "Send email"));
                    } catch (Exception e) {
                        Log.i("info", "e");
                    }
                }
                // This runs on both the blocked path and the sent path, because it sits after the
                // if/else.
                e_2.r(feedbackDialog.getContext(), "send_feedback_setting_fragment");
                break;
        }
    }
}
