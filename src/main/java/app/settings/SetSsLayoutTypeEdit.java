/*
 * Transform for PreferencesKt.edit that writes a captured boolean under ssLayoutTypeKey. The
 * repository gives a template with a null completion; invoke clones it through create with the
 * MutablePreferences and runs invokeSuspend straight away, finishing the write before returning.
 */
package app.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetSsLayoutTypeEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final boolean value;

    public SetSsLayoutTypeEdit(boolean z, Continuation continuationCb) {
        // Arity 2 fits the preferences and continuation pair passed to invoke.
        super(2, continuationCb);
        this.value = z;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuationCb) {
        SetSsLayoutTypeEdit setSsLayoutTypeEdit = new SetSsLayoutTypeEdit(this.value, continuationCb);
        // The editor is stored only on the copy, never on the template.
        setSsLayoutTypeEdit.editor = obj;
        return setSsLayoutTypeEdit;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        SetSsLayoutTypeEdit setSsLayoutTypeEdit = (SetSsLayoutTypeEdit) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        setSsLayoutTypeEdit.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        // Rethrows if handed a failed result; invoke passes Unit, so the write goes ahead.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(SettingsKt.ssLayoutTypeKey, Boolean.valueOf(this.value));
        return Unit.INSTANCE;
    }
}
