/*
 * Transform for PreferencesKt.edit that writes the captured string under ssSortByKey, not
 * sortByKey. The repository passes a template with a null completion; invoke clones it through
 * create with the MutablePreferences and runs invokeSuspend at once.
 */
package app.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetSortByStringEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final String value;

    public SetSortByStringEdit(String str, Continuation continuationCb) {
        // Arity 2 matches the preferences and continuation given to invoke.
        super(2, continuationCb);
        this.value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationCb) {
        SetSortByStringEdit setSortByStringEdit = new SetSortByStringEdit(this.value, continuationCb);
        // A copy per edit keeps each call's editor separate from the template.
        setSortByStringEdit.editor = obj;
        return setSortByStringEdit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetSortByStringEdit setSortByStringEdit = (SetSortByStringEdit) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        setSortByStringEdit.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows only for a failed incoming result; invoke's Unit lets the write run.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(SettingsKt.ssSortByKey, this.value);
        return Unit.INSTANCE;
    }
}
