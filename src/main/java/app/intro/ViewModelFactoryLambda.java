/*
 * Supplies a ViewModelProvider.Factory through a zero-argument Kotlin function. Every index in
 * invoke(), including the default, calls resolveFactory(), and every branch there runs the same
 * steps, so the result does not depend on caseIndex. Those steps take the owner from
 * ownerLazy.getValue() on each call. They return the owner's default factory when the owner
 * implements HasDefaultViewModelProviderFactory and yields a non-null factory. Otherwise they
 * return the fragment's own default factory.
 */
package app.intro;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.m1_2;

import kotlin.jvm.internal.Intrinsics;

import kf.f_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryLambda extends Lambda implements Function0 {
    /**
     * Selects a branch in both switches. For example, 7 runs case 7 in each switch, 10 runs case
     * 10 in invoke() and the default in resolveFactory(), and 12 or -1 runs the default in both.
     * All of these return the same result.
     */
    public final int caseIndex;
    /**
     * Used as the fallback: its default factory is returned when the owner cannot supply one.
     */
    public final Fragment fragment;
    /**
     * getValue() is called again on every resolveFactory() call. The result is cast to m1_2, so a
     * value of another type throws ClassCastException.
     */
    public final f_2 ownerLazy;

    public ViewModelFactoryLambda(Fragment fragment, f_2 ownerLazy, int caseindex) {
        // Passes arity 0 to Kotlin's Lambda base class, matching Function0's no-argument invoke().
        super(0);
        this.caseIndex = caseindex;
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        // Returns Object to satisfy Function0, but every branch returns the
        // ViewModelProvider.Factory from resolveFactory().
        switch (caseIndex) {
            case 0: return resolveFactory();
            case 1: return resolveFactory();
            case 2: return resolveFactory();
            case 3: return resolveFactory();
            case 4: return resolveFactory();
            case 5: return resolveFactory();
            case 6: return resolveFactory();
            case 7: return resolveFactory();
            case 8: return resolveFactory();
            case 9: return resolveFactory();
            case 10: return resolveFactory();
            default: return resolveFactory();
        }
    }

    // Prefers the owner's default factory and falls back to the fragment's own.
    public final ViewModelProvider.Factory resolveFactory() {
        // Declared before the switch and left null unless the owner implements
        // HasDefaultViewModelProviderFactory, so an owner of another type goes straight to the
        // fragment fallback.
        HasDefaultViewModelProviderFactory owner = null;
        switch (caseIndex) {
            case 0: {
                // The owner is fetched inside the branch, so ownerLazy is only read when a factory
                // is actually requested.
                m1_2 value0 = (m1_2) ownerLazy.getValue();
                if (value0 instanceof HasDefaultViewModelProviderFactory) owner = (HasDefaultViewModelProviderFactory) value0;
                if (owner != null) {
                    ViewModelProvider.Factory f = owner.getDefaultViewModelProviderFactory();
                    // A null factory from the owner also falls through to the fragment. The
                    // owner's factory is used only when the owner both implements the interface
                    // and returns a non-null factory.
                    if (f != null) return f;
                }
                ViewModelProvider.Factory f2 = fragment.getDefaultViewModelProviderFactory();
                // Throws NullPointerException naming defaultViewModelProviderFactory if the
                // fragment returns null, so this method never returns null.
                Intrinsics.checkNotNullExpressionValue(f2, "defaultViewModelProviderFactory");
                return f2;
            }
            // Cases 1 to 9 repeat the case 0 steps exactly, each with its own local for the owner
            // value.
            case 1: {
                m1_2 value1 = (m1_2) ownerLazy.getValue();
                if (value1 instanceof HasDefaultViewModelProviderFactory) owner = (HasDefaultViewModelProviderFactory) value1;
                if (owner != null) {
                    ViewModelProvider.Factory f = owner.getDefaultViewModelProviderFactory();
                    if (f != null) return f;
                }
                ViewModelProvider.Factory f2 = fragment.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(f2, "defaultViewModelProviderFactory");
                return f2;
            }
            case 2: {
                m1_2 value2 = (m1_2) ownerLazy.getValue();
                if (value2 instanceof HasDefaultViewModelProviderFactory) owner = (HasDefaultViewModelProviderFactory) value2;
                if (owner != null) {
                    ViewModelProvider.Factory f = owner.getDefaultViewModelProviderFactory();
                    if (f != null) return f;
                }
                ViewModelProvider.Factory f2 = fragment.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(f2, "defaultViewModelProviderFactory");
                return f2;
            }
            case 3: {
                m1_2 value3 = (m1_2) ownerLazy.getValue();
                if (value3 instanceof HasDefaultViewModelProviderFactory) owner = (HasDefaultViewModelProviderFactory) value3;
                if (owner != null) {
                    ViewModelProvider.Factory f = owner.getDefaultViewModelProviderFactory();
                    if (f != null) return f;
                }
                ViewModelProvider.Factory f2 = fragment.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(f2, "defaultViewModelProviderFactory");
                return f2;
            }
            case 4: {
                m1_2 value4 = (m1_2) ownerLazy.getValue();
                if (value4 instanceof HasDefaultViewModelProviderFactory) owner = (HasDefaultViewModelProviderFactory) value4;
                if (owner != null) {
                    ViewModelProvider.Factory f = owner.getDefaultViewModelProviderFactory();
                    if (f != null) return f;
                }
                ViewModelProvider.Factory f2 = fragment.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(f2, "defaultViewModelProviderFactory");
                return f2;
            }
            case 5: {
                m1_2 value5 = (m1_2) ownerLazy.getValue();
                if (value5 instanceof HasDefaultViewModelProviderFactory) owner = (HasDefaultViewModelProviderFactory) value5;
                if (owner != null) {
                    ViewModelProvider.Factory f = owner.getDefaultViewModelProviderFactory();
                    if (f != null) return f;
                }
                ViewModelProvider.Factory f2 = fragment.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(f2, "defaultViewModelProviderFactory");
                return f2;
            }
            case 6: {
                m1_2 value6 = (m1_2) ownerLazy.getValue();
                if (value6 instanceof HasDefaultViewModelProviderFactory) owner = (HasDefaultViewModelProviderFactory) value6;
                if (owner != null) {
                    ViewModelProvider.Factory f = owner.getDefaultViewModelProviderFactory();
                    if (f != null) return f;
                }
                ViewModelProvider.Factory f2 = fragment.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(f2, "defaultViewModelProviderFactory");
                return f2;
            }
            case 7: {
                m1_2 value7 = (m1_2) ownerLazy.getValue();
                if (value7 instanceof HasDefaultViewModelProviderFactory) owner = (HasDefaultViewModelProviderFactory) value7;
                if (owner != null) {
                    ViewModelProvider.Factory f = owner.getDefaultViewModelProviderFactory();
                    if (f != null) return f;
                }
                ViewModelProvider.Factory f2 = fragment.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(f2, "defaultViewModelProviderFactory");
                return f2;
            }
            case 8: {
                m1_2 value8 = (m1_2) ownerLazy.getValue();
                if (value8 instanceof HasDefaultViewModelProviderFactory) owner = (HasDefaultViewModelProviderFactory) value8;
                if (owner != null) {
                    ViewModelProvider.Factory f = owner.getDefaultViewModelProviderFactory();
                    if (f != null) return f;
                }
                ViewModelProvider.Factory f2 = fragment.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(f2, "defaultViewModelProviderFactory");
                return f2;
            }
            case 9: {
                m1_2 value9 = (m1_2) ownerLazy.getValue();
                if (value9 instanceof HasDefaultViewModelProviderFactory) owner = (HasDefaultViewModelProviderFactory) value9;
                if (owner != null) {
                    ViewModelProvider.Factory f = owner.getDefaultViewModelProviderFactory();
                    if (f != null) return f;
                }
                ViewModelProvider.Factory f2 = fragment.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(f2, "defaultViewModelProviderFactory");
                return f2;
            }
            default: {
                m1_2 value10 = (m1_2) ownerLazy.getValue();
                // Same test written as a conditional expression with its own local owner2. The
                // behaviour matches case 0.
                HasDefaultViewModelProviderFactory owner2 = value10 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value10 : null;
                if (owner2 != null) {
                    ViewModelProvider.Factory f = owner2.getDefaultViewModelProviderFactory();
                    if (f != null) return f;
                }
                ViewModelProvider.Factory f2 = fragment.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(f2, "defaultViewModelProviderFactory");
                return f2;
            }
        }
    }
}
