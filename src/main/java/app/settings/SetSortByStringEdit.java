package app.settings;

import results.ResultChecks;
import preferences.MutablePreferences;
import core.UnitResult;
import coroutines.ContinuationCallback;
import continuations.SuspendLambdaBase;
import functions.SuspendFunction2;

/**
 * Edit block that writes to ssSortByKey, not sortByKey, so the ss list keeps its own sort field.
 */
public final class SetSortByStringEdit extends SuspendLambdaBase implements SuspendFunction2 {
    public Object editor;
    public final String value;

    public SetSortByStringEdit(String str, ContinuationCallback continuationCb) {
        super(2, continuationCb);
        this.value = str;
    }

    @Override
    public final ContinuationCallback create(Object obj, ContinuationCallback continuationCb) {
        SetSortByStringEdit setSortByStringEdit = new SetSortByStringEdit(this.value, continuationCb);
        setSortByStringEdit.editor = obj;
        return setSortByStringEdit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Completes without suspending and always returns the unit result.
        SetSortByStringEdit setSortByStringEdit = (SetSortByStringEdit) create((MutablePreferences) obj, (ContinuationCallback) obj2);
        UnitResult unitResult = UnitResult.INSTANCE;
        setSortByStringEdit.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown before the write.
        ResultChecks.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(SettingsKt.ssSortByKey, this.value);
        return UnitResult.INSTANCE;
    }
}
