/*
 * Obtains a ViewModelStoreOwner through a Lazy and returns its ViewModelStore when invoked. Both
 * switches send every index to the same call, so instances differ only in the Lazy they hold.
 */
package app.intro;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/** Returns the view model store of the lazily resolved owner. */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    /**
     * Has no effect on the result: any value, including negatives and values above 10, takes the
     * same path.
     */
    public final int index;
    /**
     * Its value must be a ViewModelStoreOwner, or the cast fails; the owner is read only when
     * invoke runs, not when this object is built.
     */
    public final Lazy ownerLazy;



    public ViewModelStoreProvider(Lazy lazyHolder, int i) {
        super(0);
        this.index = i;
        this.ownerLazy = lazyHolder;
    }

    /**
     * Reads the owner on every call and returns its current store, without caching the store here.
     */
    public final ViewModelStore getStore() {
        int i = this.index;
        Lazy lazyHolder = this.ownerLazy;
        switch (i) {
            case 0:
                return ((ViewModelStoreOwner) lazyHolder.getValue()).getViewModelStore();
            case 1:
                return ((ViewModelStoreOwner) lazyHolder.getValue()).getViewModelStore();
            case 2:
                return ((ViewModelStoreOwner) lazyHolder.getValue()).getViewModelStore();
            case 3:
                return ((ViewModelStoreOwner) lazyHolder.getValue()).getViewModelStore();
            case 4:
                return ((ViewModelStoreOwner) lazyHolder.getValue()).getViewModelStore();
            case 5:
                return ((ViewModelStoreOwner) lazyHolder.getValue()).getViewModelStore();
            case 6:
                return ((ViewModelStoreOwner) lazyHolder.getValue()).getViewModelStore();
            case 7:
                return ((ViewModelStoreOwner) lazyHolder.getValue()).getViewModelStore();
            case 8:
                return ((ViewModelStoreOwner) lazyHolder.getValue()).getViewModelStore();
            case 9:
                return ((ViewModelStoreOwner) lazyHolder.getValue()).getViewModelStore();
            case 10:
                return ((ViewModelStoreOwner) lazyHolder.getValue()).getViewModelStore();
            default:
                return ((ViewModelStoreOwner) lazyHolder.getValue()).getViewModelStore();
        }
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return getStore();
            case 1:
                return getStore();
            case 2:
                return getStore();
            case 3:
                return getStore();
            case 4:
                return getStore();
            case 5:
                return getStore();
            case 6:
                return getStore();
            case 7:
                return getStore();
            case 8:
                return getStore();
            case 9:
                return getStore();
            case 10:
                return getStore();
            default:
                return getStore();
        }
    }
}
