/*
 * A rating-prompt dialog that inflates its layout and checks every view the binding needs. It
 * sizes its window to full width and content height and clears the first-open preference flag on
 * creation. It then wires the rating bar and three buttons to listeners that read and write this
 * object's public fields. RatingBarListener kind 0 records the chosen stars in rating, and
 * ButtonClickListener kinds 0, 1 and 2 handle submit, close and maybe-later. The activity field is
 * read during onCreate and by the listeners, so it must be assigned before the dialog is shown.
 */
package app.rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;


import androidx.viewbinding.ViewBindings;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FirstTimeExitDialogBinding;

import dialogs.DialogUtils;

import prefs.PreferenceAccess;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fields are public because the listeners read and write them directly. thankYouDialog holds the
 * ExitDialog that the maybe-later button builds.
 */
public final class FirstTimeExitDialog extends Dialog {
    /**
     * Serves as the inflater context, the preference source and the launcher for store and
     * feedback screens. It is separate from the context given to the constructor.
     */
    public Activity activity;
    public FirstTimeExitDialogBinding binding;
    /**
     * Latest star value from the rating bar, 0 until the user changes it.
     */
    public float rating;
    public ExitDialog thankYouDialog;

    public FirstTimeExitDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView, or
        // the framework throws.
        requestWindowFeature(1);
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.first_time_exit_dialog, null, false);
        // i10 always holds the ID being looked up. When a lookup returns null, the exception after
        // the nested checks names that view.
        int i10 = R.id.closeDialog;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.closeDialog);
        if (imageView != null) {
            i10 = R.id.feedbackIllustration;
            // The illustration and the text views are only checked for presence here; the
            // generated binding is what holds on to them.
            if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.feedbackIllustration)) != null) {
                i10 = R.id.feedbackMaybeLater;
                AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.feedbackMaybeLater);
                if (appCompatButton != null) {
                    i10 = R.id.feedbackSubmit;
                    Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.feedbackSubmit);
                    if (button != null) {
                        i10 = R.id.feedbackText;
                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.feedbackText)) != null) {
                            i10 = R.id.firstVideoRecordedText;
                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.firstVideoRecordedText)) != null) {
                                i10 = R.id.ratingBar;
                                RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(inflate, R.id.ratingBar);
                                if (ratingBar != null) {
                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                    // The cast requires the layout root to be a ConstraintLayout.
                                    // bind runs only after every lookup has succeeded.
                                    this.binding = FirstTimeExitDialogBinding.bind(constraintLayout);
                                    this.setContentView(constraintLayout);
                                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                                    Window window = this.getWindow();
                                    // Starting from a copy of the current attributes keeps the
                                    // other window settings. Width -1 (MATCH_PARENT), height -2
                                    // (WRAP_CONTENT) and gravity 17 (centre) then override them.
                                    params.copyFrom((window != null) ? window.getAttributes() : null);
                                    params.width = -1;
                                    params.height = -2;
                                    params.gravity = 17;
                                    Window window2 = this.getWindow();
                                    if (window2 != null) {
                                        window2.setAttributes(params);
                                    }
                                    Object obj = PreferenceAccess.getInstance(this.activity).preferences;
                                    if (obj != null) {
                                        SharedPreferences sharedPrefs = (SharedPreferences) obj;
                                        // The flag is cleared as soon as the dialog is created,
                                        // whether or not any button is later pressed.
                                        sharedPrefs.edit().putBoolean("isOpenedFirstTime", false).apply();
                                    }
                                    FirstTimeExitDialogBinding b = this.binding;
                                    if (b == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("firstTimeExitDialogBinding");
                                        throw null;
                                    }
                                    b.ratingBar.setOnRatingBarChangeListener(new RatingBarListener(this, 0));

                                    b = this.binding;
                                    if (b == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("firstTimeExitDialogBinding");
                                        throw null;
                                    }
                                    b.feedbackSubmit.setOnClickListener(new ButtonClickListener(this, 0));

                                    b = this.binding;
                                    if (b == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("firstTimeExitDialogBinding");
                                        throw null;
                                    }
                                    b.closeDialog.setOnClickListener(new ButtonClickListener(this, 1));

                                    b = this.binding;
                                    if (b == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("firstTimeExitDialogBinding");
                                        throw null;
                                    }
                                    b.feedbackMaybeLater.setOnClickListener(new ButtonClickListener(this, 2));
                                    
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. getResourceName turns the stored ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i10)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStart runs on every show, after onCreate, so the rounded background and the
        // DialogUtils width call are applied each time the dialog appears.
        if (this.getWindow() != null) {
            this.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_corner_dialog);
        }
        DialogUtils.setDialogWidth(this);
    }
}
