package app.settings;

import results.ResultChecks;
import preferences.MutablePreferences;
import core.UnitResult;
import coroutines.ContinuationCallback;
import continuations.SuspendLambdaBase;
import functions.SuspendFunction2;

/**
 * Edit block that stores the boolean under toggleFloatingControlsKey, boxed, inside one store
 * transaction.
 */
public final class SetFloatingControlsEdit extends SuspendLambdaBase implements SuspendFunction2 {
    public Object editor;
    public final boolean value;

    public SetFloatingControlsEdit(boolean z, ContinuationCallback continuationCb) {
        super(2, continuationCb);
        this.value = z;
    }

    @Override
    public final ContinuationCallback create(Object obj, ContinuationCallback continuationCb) {
        SetFloatingControlsEdit setFloatingControlsEdit = new SetFloatingControlsEdit(this.value, continuationCb);
        setFloatingControlsEdit.editor = obj;
        return setFloatingControlsEdit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Completes without suspending and always returns the unit result.
        SetFloatingControlsEdit setFloatingControlsEdit = (SetFloatingControlsEdit) create((MutablePreferences) obj, (ContinuationCallback) obj2);
        UnitResult unitResult = UnitResult.INSTANCE;
        setFloatingControlsEdit.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override // continuations.SuspendLambdaBase
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown before the write.
        ResultChecks.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(SettingsKt.toggleFloatingControlsKey, Boolean.valueOf(this.value));
        return UnitResult.INSTANCE;
    }
}
