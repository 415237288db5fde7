/*
 * Edit transform that writes the captured string under sortByKey. PreferencesKt.edit calls invoke
 * with the MutablePreferences; invoke creates a bound copy through create and runs invokeSuspend
 * on it immediately.
 */
package app.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetSortByEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final String value;

    public SetSortByEdit(String str, Continuation continuationCb) {
        // Arity 2 corresponds to invoke's preferences and continuation arguments.
        super(2, continuationCb);
        this.value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationCb) {
        SetSortByEdit setSortByEdit = new SetSortByEdit(this.value, continuationCb);
        // The editor lives on the copy, leaving the template untouched.
        setSortByEdit.editor = obj;
        return setSortByEdit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetSortByEdit setSortByEdit = (SetSortByEdit) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        // The body never suspends, so Unit is always the result.
        setSortByEdit.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(SettingsKt.sortByKey, this.value);
        return Unit.INSTANCE;
    }
}
