package app.settings;

import results.ResultChecks;
import preferences.MutablePreferences;
import core.UnitResult;
import coroutines.ContinuationCallback;
import continuations.SuspendLambdaBase;
import functions.SuspendFunction2;

/**
 * Edit block that stores the string under sortByKey, the main list's sort field.
 */
public final class SetSortByEdit extends SuspendLambdaBase implements SuspendFunction2 {
    public Object editor;
    public final String value;

    public SetSortByEdit(String str, ContinuationCallback continuationCb) {
        super(2, continuationCb);
        this.value = str;
    }

    @Override
    public final ContinuationCallback create(Object obj, ContinuationCallback continuationCb) {
        SetSortByEdit setSortByEdit = new SetSortByEdit(this.value, continuationCb);
        setSortByEdit.editor = obj;
        return setSortByEdit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Completes without suspending and always returns the unit result.
        SetSortByEdit setSortByEdit = (SetSortByEdit) create((MutablePreferences) obj, (ContinuationCallback) obj2);
        UnitResult unitResult = UnitResult.INSTANCE;
        setSortByEdit.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown before the write.
        ResultChecks.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(SettingsKt.sortByKey, this.value);
        return UnitResult.INSTANCE;
    }
}
