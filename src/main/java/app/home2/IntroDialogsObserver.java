package app.home2;

import com.ixvolix.newscreenrecorder.home.viewmodel.HomeFragmentViewModel;

import results.UnitResult;

import continuations.ContinuationCallback;

import flows.MutableValueFlow;

import lambdas.SuspendLambdaBase;

import functions.SuspendFunction2;

import checks.RuntimeChecks;

/**
 * Suspend lambda that copies the received boolean into the home view model's uiState each time it
 * is invoked.
 */
public final class IntroDialogsObserver extends SuspendLambdaBase implements SuspendFunction2 {
    public boolean shouldShowIntroDialogs;
    public final HomeFragmentViewModel viewModel;

    public IntroDialogsObserver(HomeFragmentViewModel homeFragmentViewModel, ContinuationCallback continuationCallback) {
        super(2, continuationCallback);
        this.viewModel = homeFragmentViewModel;
    }

    @Override
    public final ContinuationCallback create(Object obj, ContinuationCallback continuationCallback) {
        IntroDialogsObserver introDialogsObserver = new IntroDialogsObserver(this.viewModel, continuationCallback);
        // The flag travels in through create, so each invocation gets a fresh instance and no
        // value is shared between runs.
        introDialogsObserver.shouldShowIntroDialogs = ((Boolean) obj).booleanValue();
        return introDialogsObserver;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body directly on a fresh instance and always returns unit; the caller never
        // sees a suspension marker.
        IntroDialogsObserver introDialogsObserver = (IntroDialogsObserver) create(((Boolean) obj).booleanValue(), (ContinuationCallback) obj2);
        UnitResult unit = UnitResult.INSTANCE;
        introDialogsObserver.invokeSuspend(unit);
        return unit;
    }

    @Override // lambdas.SuspendLambdaBase
    public final Object invokeSuspend(Object obj) {
        RuntimeChecks.throwOnFailure(obj);
        boolean shouldShow = this.shouldShowIntroDialogs;
        MutableValueFlow state = this.viewModel.uiState;
        // The compare-and-set loop retries until no other writer changed the value between the
        // read and the write. The new state depends only on the flag, never on the old value.
        do {
        } while (!state.compareAndSet(state.getValue(), new HomeFragmentUiState(shouldShow)));
        return UnitResult.INSTANCE;
    }
}
