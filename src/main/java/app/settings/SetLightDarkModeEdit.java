package app.settings;

import results.ResultChecks;
import preferences.MutablePreferences;
import core.UnitResult;
import coroutines.ContinuationCallback;
import continuations.SuspendLambdaBase;
import functions.SuspendFunction2;

/**
 * Edit block that writes value under lightDarkModeKey inside a single store transaction.
 */
public final class SetLightDarkModeEdit extends SuspendLambdaBase implements SuspendFunction2 {
    public Object editor;
    public final String value;

    public SetLightDarkModeEdit(String str, ContinuationCallback continuationCb) {
        super(2, continuationCb);
        this.value = str;
    }

    @Override
    public final ContinuationCallback create(Object obj, ContinuationCallback continuationCb) {
        SetLightDarkModeEdit _lightDarkModeEdit = new SetLightDarkModeEdit(this.value, continuationCb);
        _lightDarkModeEdit.editor = obj;
        return _lightDarkModeEdit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs to completion without suspending, so it always returns the unit result.
        SetLightDarkModeEdit _lightDarkModeEdit = (SetLightDarkModeEdit) create((MutablePreferences) obj, (ContinuationCallback) obj2);
        UnitResult unitResult = UnitResult.INSTANCE;
        _lightDarkModeEdit.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override // continuations.SuspendLambdaBase
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result is a failure before any key is touched.
        ResultChecks.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(SettingsKt.lightDarkModeKey, this.value);
        return UnitResult.INSTANCE;
    }
}
