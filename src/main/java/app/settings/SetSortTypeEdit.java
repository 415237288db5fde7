package app.settings;

import results.ResultChecks;
import preferences.MutablePreferences;
import core.UnitResult;
import coroutines.ContinuationCallback;
import continuations.SuspendLambdaBase;
import functions.SuspendFunction2;

/**
 * Edit block that stores the string under sortTypeKey inside one store transaction.
 */
public final class SetSortTypeEdit extends SuspendLambdaBase implements SuspendFunction2 {
    public Object editor;
    public final String value;

    public SetSortTypeEdit(String str, ContinuationCallback continuationCb) {
        super(2, continuationCb);
        this.value = str;
    }

    @Override
    public final ContinuationCallback create(Object obj, ContinuationCallback continuationCb) {
        SetSortTypeEdit setSortTypeEdit = new SetSortTypeEdit(this.value, continuationCb);
        setSortTypeEdit.editor = obj;
        return setSortTypeEdit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Completes without suspending and always returns the unit result.
        SetSortTypeEdit setSortTypeEdit = (SetSortTypeEdit) create((MutablePreferences) obj, (ContinuationCallback) obj2);
        UnitResult unitResult = UnitResult.INSTANCE;
        setSortTypeEdit.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown before the write.
        ResultChecks.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(SettingsKt.sortTypeKey, this.value);
        return UnitResult.INSTANCE;
    }
}
