/*
 * Zero-argument function object that returns the wrapped activity's default ViewModel
 * CreationExtras when invoked; every ownerKind value takes the same path.
 */
package app.recording.ui;

import androidx.activity.ComponentActivity;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityCreationExtrasProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;
    public final int ownerKind;

    public ActivityCreationExtrasProvider(ComponentActivity activity, int ownerKind) {
        // super(0) gives the function an arity of zero, matching invoke, which takes no arguments.
        super(0);
        this.ownerKind = ownerKind;
        this.activity = activity;
    }

    public final CreationExtras getCreationExtras() {
        switch (ownerKind) {
            case 0:
                return activity.getDefaultViewModelCreationExtras();
            case 1:
                return activity.getDefaultViewModelCreationExtras();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final Object invoke() {
        switch (ownerKind) {
            case 0:
            case 1:
                return getCreationExtras();
            default:
                return getCreationExtras();
        }
    }
}
