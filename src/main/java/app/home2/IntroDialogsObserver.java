/*
 * Coroutine body that takes a Boolean, wraps it in a new HomeFragmentUiState and stores that in
 * the view model's uiState flow. invoke builds a fresh copy through create, which unboxes the
 * Boolean into the field, then runs invokeSuspend at once. It never suspends and always returns
 * Unit.
 */
package app.home2;

import com.ixvolix.newscreenrecorder.home.viewmodel.HomeFragmentViewModel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class IntroDialogsObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean shouldShowIntroDialogs;
    public final HomeFragmentViewModel viewModel;

    public IntroDialogsObserver(HomeFragmentViewModel homeFragmentViewModel, Continuation continuationCallback) {
        super(2, continuationCallback);
        this.viewModel = homeFragmentViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationCallback) {
        IntroDialogsObserver introDialogsObserver = new IntroDialogsObserver(this.viewModel, continuationCallback);
        // An argument that is not a Boolean fails this cast with ClassCastException before any
        // state is written.
        introDialogsObserver.shouldShowIntroDialogs = ((Boolean) obj).booleanValue();
        return introDialogsObserver;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        IntroDialogsObserver introDialogsObserver = (IntroDialogsObserver) create(((Boolean) obj).booleanValue(), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        introDialogsObserver.invokeSuspend(unit);
        return unit;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean shouldShow = this.shouldShowIntroDialogs;
        MutableStateFlow state = this.viewModel.uiState;
        // Retries until no other writer has changed uiState between the read and the swap. A new
        // state object is built on each try.
        do {
        } while (!state.compareAndSet(state.getValue(), new HomeFragmentUiState(shouldShow)));
        return Unit.INSTANCE;
    }
}
