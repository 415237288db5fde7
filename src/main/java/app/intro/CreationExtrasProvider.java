/*
 * Produces CreationExtras for view model creation from an owner obtained through a Lazy. The Lazy
 * is read only when invoke runs, not at construction. invoke sends every index to getExtras, and
 * every case there does the same check, so the index never changes the result. An owner that
 * implements HasDefaultViewModelProviderFactory yields its default extras, and any other owner
 * yields CreationExtras.Empty.INSTANCE.
 */
package app.intro;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/** Returns the owner's default creation extras, or the empty extras if it has none. */
public final  class CreationExtrasProvider extends Lambda implements Function0 {

    /**
     * Stored per instance, yet every value, including negatives and values above 10, reaches
     * identical code in both switches.
     */
    public final int index;
    /**
     * Read with getValue on each call, and the Lazy decides whether the owner is created once or
     * reused; its value must be a ViewModelStoreOwner, or the cast below fails.
     */
    public final Lazy ownerLazy;


    public CreationExtrasProvider(Lazy lazyHolder, int i) {
        // Arity 0 for the Kotlin Lambda base, matching Function0, whose invoke takes no arguments.
        super(0);
        this.index = i;
        this.ownerLazy = lazyHolder;
    }

    /**
     * Reads the owner, narrows it to HasDefaultViewModelProviderFactory when it can, and otherwise
     * falls back to the empty extras; the result is never null.
     */
    public final CreationExtras getExtras() {
        // Stays null unless the instanceof test passes, and that null is what selects the
        // empty-extras fallback in the return.
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = null;
        int i = this.index;
        Lazy lazyHolder = this.ownerLazy;

        switch (i) {
            case 0:

                ViewModelStoreOwner value = (ViewModelStoreOwner) lazyHolder.getValue();
                // A ViewModelStoreOwner that lacks the default-factory interface is not an error
                // here; it just gets the empty extras.
                if (value instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) value;
                }
                // For example, an owner with default extras has that same object returned, while a
                // bare store owner gets the shared CreationExtras.Empty.INSTANCE.
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 1:
                ViewModelStoreOwner value2 = (ViewModelStoreOwner) lazyHolder.getValue();
                if (value2 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) value2;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 2:
                ViewModelStoreOwner value3 = (ViewModelStoreOwner) lazyHolder.getValue();
                if (value3 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) value3;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 3:
                ViewModelStoreOwner value4 = (ViewModelStoreOwner) lazyHolder.getValue();
                if (value4 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) value4;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 4:
                ViewModelStoreOwner value5 = (ViewModelStoreOwner) lazyHolder.getValue();
                if (value5 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) value5;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 5:
                ViewModelStoreOwner value6 = (ViewModelStoreOwner) lazyHolder.getValue();
                if (value6 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) value6;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 6:
                ViewModelStoreOwner value7 = (ViewModelStoreOwner) lazyHolder.getValue();
                if (value7 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) value7;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 7:
                ViewModelStoreOwner value8 = (ViewModelStoreOwner) lazyHolder.getValue();
                if (value8 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) value8;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 8:
                ViewModelStoreOwner value9 = (ViewModelStoreOwner) lazyHolder.getValue();
                if (value9 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) value9;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 9:
                ViewModelStoreOwner value10 = (ViewModelStoreOwner) lazyHolder.getValue();
                if (value10 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) value10;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 10:
                ViewModelStoreOwner value11 = (ViewModelStoreOwner) lazyHolder.getValue();
                if (value11 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) value11;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            // Catches every index not listed above, so an unexpected index still produces extras
            // instead of failing.
            default:
                ViewModelStoreOwner value12 = (ViewModelStoreOwner) lazyHolder.getValue();
                if (value12 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) value12;
                }
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        }
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return getExtras();
            case 1:
                return getExtras();
            case 2:
                return getExtras();
            case 3:
                return getExtras();
            case 4:
                return getExtras();
            case 5:
                return getExtras();
            case 6:
                return getExtras();
            case 7:
                return getExtras();
            case 8:
                return getExtras();
            case 9:
                return getExtras();
            case 10:
                return getExtras();
            default:
                return getExtras();
        }
    }
}
