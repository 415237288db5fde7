package app.settings;

import results.ResultChecks;
import preferences.MutablePreferences;
import core.UnitResult;
import coroutines.ContinuationCallback;
import continuations.SuspendLambdaBase;
import functions.SuspendFunction2;

/**
 * Edit block that stores the resolution string under resolutionKey in one store transaction.
 */
public final class SetResolutionEdit extends SuspendLambdaBase implements SuspendFunction2 {
    public Object editor;
    public final String value;

    public SetResolutionEdit(String str, ContinuationCallback continuationCb) {
        super(2, continuationCb);
        this.value = str;
    }

    @Override 
    public final ContinuationCallback create(Object obj, ContinuationCallback continuationCb) {
        SetResolutionEdit setResolutionEdit = new SetResolutionEdit(this.value, continuationCb);
        setResolutionEdit.editor = obj;
        return setResolutionEdit;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        // Completes without suspending and always returns the unit result.
        SetResolutionEdit setResolutionEdit = (SetResolutionEdit) create((MutablePreferences) obj, (ContinuationCallback) obj2);
        UnitResult unitResult = UnitResult.INSTANCE;
        setResolutionEdit.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown before the write.
        ResultChecks.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(SettingsKt.resolutionKey, this.value);
        return UnitResult.INSTANCE;
    }
}
