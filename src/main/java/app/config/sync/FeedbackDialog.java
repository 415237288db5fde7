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

import core.ViewBinder;
import databinding.FeedbackDialogBinding;

/**
 * Full-screen dialog whose send and close actions are handled by FeedbackClickListener.
 */
public final class FeedbackDialog extends Dialog {
    public final Activity activity;
    public FeedbackDialogBinding binding;

    public FeedbackDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Asks for no title bar; this has to happen before setContentView.
        requestWindowFeature(1);
        View inflate = getLayoutInflater().inflate(R.layout.feedback_dialog, null, false);
        // i always holds the id being looked up, so the final error names the first missing view.
        int i = R.id.cb1;
        CheckBox checkBox = (CheckBox) ViewBinder.findChildViewById(R.id.cb1, inflate);
        if (checkBox != null) {
            i = R.id.cb2;
            CheckBox checkBox2 = (CheckBox) ViewBinder.findChildViewById(R.id.cb2, inflate);
            if (checkBox2 != null) {
                i = R.id.cb4;
                CheckBox checkBox3 = (CheckBox) ViewBinder.findChildViewById(R.id.cb4, inflate);
                if (checkBox3 != null) {
                    i = R.id.cb5;
                    CheckBox checkBox4 = (CheckBox) ViewBinder.findChildViewById(R.id.cb5, inflate);
                    if (checkBox4 != null) {
                        i = R.id.cb6;
                        CheckBox checkBox5 = (CheckBox) ViewBinder.findChildViewById(R.id.cb6, inflate);
                        if (checkBox5 != null) {
                            i = R.id.cb7;
                            CheckBox checkBox6 = (CheckBox) ViewBinder.findChildViewById(R.id.cb7, inflate);
                            if (checkBox6 != null) {
                                i = R.id.checkboxes;
                                LinearLayout linearLayout = (LinearLayout) ViewBinder.findChildViewById(R.id.checkboxes, inflate);
                                if (linearLayout != null) {
                                    i = R.id.cl2;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBinder.findChildViewById(R.id.cl2, inflate);
                                    if (constraintLayout != null) {
                                        i = R.id.etFeedback;
                                        EditText editText = (EditText) ViewBinder.findChildViewById(R.id.etFeedback, inflate);
                                        if (editText != null) {
                                            i = R.id.ivClose;
                                            ImageFilterView imageFilterView = (ImageFilterView) ViewBinder.findChildViewById(R.id.ivClose, inflate);
                                            if (imageFilterView != null) {
                                                i = R.id.sv1;
                                                ScrollView scrollView = (ScrollView) ViewBinder.findChildViewById(R.id.sv1, inflate);
                                                if (scrollView != null) {
                                                    i = R.id.tv1;
                                                    TextView textView = (TextView) ViewBinder.findChildViewById(R.id.tv1, inflate);
                                                    if (textView != null) {
                                                        i = R.id.tv2;
                                                        TextView textView2 = (TextView) ViewBinder.findChildViewById(R.id.tv2, inflate);
                                                        if (textView2 != null) {
                                                            i = R.id.tvSend;
                                                            TextView textView3 = (TextView) ViewBinder.findChildViewById(R.id.tvSend, inflate);
                                                            if (textView3 != null) {
                                                                i = R.id.viewFeedback;
                                                                EditText editText2 = (EditText) ViewBinder.findChildViewById(R.id.viewFeedback, inflate);
                                                                if (editText2 != null) {
                                                                    i = R.id.viewLine;
                                                                    View lineView = ViewBinder.findChildViewById(R.id.viewLine, inflate);
                                                                    if (lineView != null) {
                                                                        // Binding is set before the listeners are attached
                                                                        // because the listeners read views through it.
                                                                        this.binding = new FeedbackDialogBinding((ConstraintLayout) inflate, checkBox, checkBox2, checkBox3, checkBox4, checkBox5, checkBox6, editText, imageFilterView, textView3, lineView);
                                                                        setContentView((ConstraintLayout) inflate);
                                                                        // -1 is MATCH_PARENT for both width and height,
                                                                        // filling the screen.
                                                                        getWindow().setLayout(-1, -1);
                                                                        e_2.r(getContext(), "feedback_on_create_view");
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
        // Reached only when some lookup returned null; i is the id of that view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
