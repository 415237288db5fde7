/*
 * Zero-argument supplier that returns either the activity's default ViewModelProvider.Factory or
 * its ViewModelStore, chosen by ownerKind. Kinds 0, 2 and 4 return the factory; any other value
 * returns the store. Callers must cast the Object result to the type that fits the kind they
 * passed.
 */
package app.recording.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ComponentActivityStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;
    public final int ownerKind;

    public ComponentActivityStoreProvider(ComponentActivity activity, int ownerKind) {
        super(0);
        this.ownerKind = ownerKind;
        this.activity = activity;
    }

    /**
     * Every case makes the same call; when activity is a GeneratedHiltActivity, this returns the
     * HiltViewModelFactory that its override builds.
     */
    private ViewModelProvider.Factory createViewModelFactory() {
        switch (ownerKind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 2:
                return activity.getDefaultViewModelProviderFactory();
            case 4:
                return activity.getDefaultViewModelProviderFactory();
            default:
                return activity.getDefaultViewModelProviderFactory();
        }
    }

    private ViewModelStore getViewModelStore() {
        switch (ownerKind) {
            case 1:
                return activity.getViewModelStore();
            case 3:
                return activity.getViewModelStore();
            case 5:
                return activity.getViewModelStore();
            default:
                return activity.getViewModelStore();
        }
    }

    @Override
    public final Object invoke() {
        // Any kind not listed, such as 6 or -1, falls into default and yields the store, not the
        // factory.
        switch (ownerKind) {
            case 0:
            case 2:
            case 4:
                return createViewModelFactory();
            case 1:
            case 3:
            case 5:
            default:
                return getViewModelStore();
        }
    }
}
