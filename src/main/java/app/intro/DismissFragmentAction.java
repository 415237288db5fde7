/*
 * Wraps an IntroductionDialogFragment in a no-argument Kotlin function that dismisses it. Every
 * branch of the nested switches calls dismiss and returns Unit. The action value passed from the
 * intro click handler (1 for the done button, 2 for paging past the end) therefore has no effect
 * on the outcome.
 */
package app.intro;

import androidx.fragment.app.DialogFragment;

import com.ixvolix.newscreenrecorder.appintro.ui.IntroductionDialogFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DismissFragmentAction extends Lambda implements Function0 {
    /**
     * Stored but only used to choose among branches that all do the same thing.
     */
    public final int action;
    public final IntroductionDialogFragment fragment;


    public DismissFragmentAction(IntroductionDialogFragment introductionDialogFragment, int i) {
        super(0);
        this.action = i;
        this.fragment = introductionDialogFragment;
    }

    /**
     * Each call runs dismiss again; what a repeated call does on an already dismissed fragment is
     * up to DialogFragment.
     */
    @Override
    public final Object invoke() {
        Unit unitResult = Unit.INSTANCE;

        DialogFragment dialogFragment = this.fragment;
        int i = this.action;

        switch (i) {
            case 0:
                switch (i) {
                    case 0:

                        dialogFragment.dismiss();
                        return unitResult;
                    case 1:
                        dialogFragment.dismiss();
                        return unitResult;
                    default:
                        dialogFragment.dismiss();
                        return unitResult;
                }


            case 1:
                switch (i) {
                    case 0:

                        dialogFragment.dismiss();
                        return unitResult;
                    case 1:
                        dialogFragment.dismiss();
                        return unitResult;
                    default:
                        dialogFragment.dismiss();
                        return unitResult;
                }

            default:
                switch (i) {
                    case 0:
                        dialogFragment.dismiss();
                        return unitResult;
                    case 1:
                        dialogFragment.dismiss();
                        return unitResult;
                    default:
                        dialogFragment.dismiss();
                        return unitResult;
                }
        }
    }
}
