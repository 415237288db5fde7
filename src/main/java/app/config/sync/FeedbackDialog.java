/*
 * Full-screen feedback dialog that inflates its layout, checks that every view the binding needs
 * is present, and then wires its close and send buttons to FeedbackClickListener. onCreate must
 * run before any click is handled, because it sets the binding field the listener reads. The
 * activity passed in serves as the dialog's context and also lets the listener show its toast and
 * start the email chooser.
 */
package app.config.sync;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.e_2;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import androidx.viewbinding.ViewBindings;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FeedbackDialogBinding;

public final class FeedbackDialog extends Dialog {
    /**
     * Host activity; FeedbackClickListener uses it to show the toast and start the chooser.
     */
    public final Activity activity;
    /**
     * Null until onCreate completes, so any read before then fails.
     */
    public FeedbackDialogBinding binding;

    public FeedbackDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Value 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, which
        // comes later in this method.
        requestWindowFeature(1);
        // The view is inflated without a parent, so the window size is set explicitly further
        // down.
        View inflate = getLayoutInflater().inflate(R.layout.feedback_dialog, null, false);
        // i always holds the id of the view currently being looked up, so if a lookup returns
        // null, the exception at the end names that exact view.
        int i = R.id.cb1;
        // Each nested check goes on only when the previous view exists, and the first missing view
        // falls through to the throw. The found views are only tested for null and are not used
        // afterwards.
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(inflate, R.id.cb1);
        if (checkBox != null) {
            i = R.id.cb2;
            CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(inflate, R.id.cb2);
            if (checkBox2 != null) {
                i = R.id.cb4;
                CheckBox checkBox3 = (CheckBox) ViewBindings.findChildViewById(inflate, R.id.cb4);
                if (checkBox3 != null) {
                    i = R.id.cb5;
                    CheckBox checkBox4 = (CheckBox) ViewBindings.findChildViewById(inflate, R.id.cb5);
                    if (checkBox4 != null) {
                        i = R.id.cb6;
                        CheckBox checkBox5 = (CheckBox) ViewBindings.findChildViewById(inflate, R.id.cb6);
                        if (checkBox5 != null) {
                            i = R.id.cb7;
                            CheckBox checkBox6 = (CheckBox) ViewBindings.findChildViewById(inflate, R.id.cb7);
                            if (checkBox6 != null) {
                                i = R.id.checkboxes;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.checkboxes);
                                if (linearLayout != null) {
                                    i = R.id.cl2;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.cl2);
                                    if (constraintLayout != null) {
                                        i = R.id.etFeedback;
                                        EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.etFeedback);
                                        if (editText != null) {
                                            i = R.id.ivClose;
                                            ImageFilterView imageFilterView = (ImageFilterView) ViewBindings.findChildViewById(inflate, R.id.ivClose);
                                            if (imageFilterView != null) {
                                                i = R.id.sv1;
                                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(inflate, R.id.sv1);
                                                if (scrollView != null) {
                                                    i = R.id.tv1;
                                                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv1);
                                                    if (textView != null) {
                                                        i = R.id.tv2;
                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv2);
                                                        if (textView2 != null) {
                                                            i = R.id.tvSend;
                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvSend);
                                                            if (textView3 != null) {
                                                                i = R.id.viewFeedback;
                                                                EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, R.id.viewFeedback);
                                                                if (editText2 != null) {
                                                                    i = R.id.viewLine;
                                                                    View lineView = ViewBindings.findChildViewById(inflate, R.id.viewLine);
                                                                    if (lineView != null) {
                                                                        // Reached only when all sixteen looked-up views were
                                                                        // found.
                                                                        this.binding = FeedbackDialogBinding.bind(inflate);
                                                                        // The cast requires the layout root to be a
                                                                        // ConstraintLayout; any other root type throws
                                                                        // ClassCastException.
                                                                        setContentView((ConstraintLayout) inflate);
                                                                        // -1 is MATCH_PARENT for both width and height, so
                                                                        // the dialog fills the screen.
                                                                        getWindow().setLayout(-1, -1);
                                                                        e_2.r(getContext(), "feedback_on_create_view");
                                                                        // Index 0 makes the close icon cancel the dialog,
                                                                        // and index 1 on the send label submits the report.
                                                                        this.binding.ivClose.setOnClickListener(new FeedbackClickListener(this, 0));
                                                                        this.binding.tvSend.setOnClickListener(new FeedbackClickListener(this, 1));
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
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the stored id into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
