package app.settings;

import results.ResultChecks;
import preferences.MutablePreferences;
import core.UnitResult;
import coroutines.ContinuationCallback;
import continuations.SuspendLambdaBase;
import functions.SuspendFunction2;

/**
 * Edit block that stores the frame-rate string under frameRateKey in one store transaction.
 */
public final class SetFrameRateEdit extends SuspendLambdaBase implements SuspendFunction2 {
    public Object editor;
    public final String value;

    public SetFrameRateEdit(String str, ContinuationCallback continuationCb) {
        super(2, continuationCb);
        this.value = str;
    }

    @Override 
    public final ContinuationCallback create(Object obj, ContinuationCallback continuationCb) {
        SetFrameRateEdit setFrameRateEdit = new SetFrameRateEdit(this.value, continuationCb);
        setFrameRateEdit.editor = obj;
        return setFrameRateEdit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Completes without suspending and always returns the unit result.
        SetFrameRateEdit setFrameRateEdit = (SetFrameRateEdit) create((MutablePreferences) obj, (ContinuationCallback) obj2);
        UnitResult unitResult = UnitResult.INSTANCE;
        setFrameRateEdit.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override // continuations.SuspendLambdaBase
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown before the write.
        ResultChecks.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(SettingsKt.frameRateKey, this.value);
        return UnitResult.INSTANCE;
    }
}
