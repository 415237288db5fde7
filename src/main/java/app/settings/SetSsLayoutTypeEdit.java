package app.settings;

import results.ResultChecks;
import preferences.MutablePreferences;
import core.UnitResult;
import coroutines.ContinuationCallback;
import continuations.SuspendLambdaBase;
import functions.SuspendFunction2;

/**
 * Edit block that stores a boolean under ssLayoutTypeKey, so this layout choice is saved as true
 * or false.
 */
public final class SetSsLayoutTypeEdit extends SuspendLambdaBase implements SuspendFunction2 {
    public Object editor;
    public final boolean value;

    public SetSsLayoutTypeEdit(boolean z, ContinuationCallback continuationCb) {
        super(2, continuationCb);
        this.value = z;
    }

    @Override 
    public final ContinuationCallback create(Object obj, ContinuationCallback continuationCb) {
        SetSsLayoutTypeEdit setSsLayoutTypeEdit = new SetSsLayoutTypeEdit(this.value, continuationCb);
        setSsLayoutTypeEdit.editor = obj;
        return setSsLayoutTypeEdit;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        // Completes without suspending and always returns the unit result.
        SetSsLayoutTypeEdit setSsLayoutTypeEdit = (SetSsLayoutTypeEdit) create((MutablePreferences) obj, (ContinuationCallback) obj2);
        UnitResult unitResult = UnitResult.INSTANCE;
        setSsLayoutTypeEdit.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown before the write.
        ResultChecks.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(SettingsKt.ssLayoutTypeKey, Boolean.valueOf(this.value));
        return UnitResult.INSTANCE;
    }
}
