/*
 * Handles taps on an intro page's skip control. Every action code does the same thing. It casts
 * the adapter's skip handler to IntroductionDialogFragment and asks that fragment's
 * IntroDialogsViewModel to skip all intro dialogs, passing a DismissFragmentAction that wraps the
 * same fragment. The adapter's onBindViewHolder creates one listener per bound page and picks the
 * code from the holder type.
 */
package app.intro;

import android.view.View;

import com.ixvolix.newscreenrecorder.appintro.ui.IntroductionDialogFragment;
import com.ixvolix.newscreenrecorder.appintro.viewmodel.IntroDialogsViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class IntroClickListener implements View.OnClickListener {
    /**
     * Code set at bind time: 0 for the first-method page, 2 for the second and 1 for the third.
     * Any value other than 0 or 1 takes the default branch.
     */
    public final int action;
    public final IntroPagesAdapter adapter;

    public IntroClickListener(IntroPagesAdapter introPagesAdapter, int i) {
        this.action = i;
        this.adapter = introPagesAdapter;
    }

    @Override 
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                IntroPagesAdapter this$0 = this.adapter;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // This cast throws ClassCastException if the adapter was given any other
                // OnSkipAllIntroDialogsEventHandler implementation.
                IntroductionDialogFragment introductionDialogFragment = (IntroductionDialogFragment) this$0.skipAllHandler;
                ((IntroDialogsViewModel) introductionDialogFragment.viewModel.getValue()).skipAllIntroDialogs(new DismissFragmentAction(introductionDialogFragment, 0));
                return;
            case 1:
                IntroPagesAdapter this$02 = this.adapter;
                int i = IntroMethodThreeViewHolder.DEFAULT_CLICK_TYPE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                IntroductionDialogFragment introductionDialogFragment2 = (IntroductionDialogFragment) this$02.skipAllHandler;
                ((IntroDialogsViewModel) introductionDialogFragment2.viewModel.getValue()).skipAllIntroDialogs(new DismissFragmentAction(introductionDialogFragment2, 0));
                return;
            default:
                IntroPagesAdapter this$03 = this.adapter;
                int i2 = IntroMethodTwoViewHolder.DEFAULT_CLICK_TYPE;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                IntroductionDialogFragment introductionDialogFragment3 = (IntroductionDialogFragment) this$03.skipAllHandler;
                ((IntroDialogsViewModel) introductionDialogFragment3.viewModel.getValue()).skipAllIntroDialogs(new DismissFragmentAction(introductionDialogFragment3, 0));
                return;
        }
    }
}
