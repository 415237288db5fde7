/*
 * Stores the captured string under lightDarkModeKey as the transform for PreferencesKt.edit. The
 * repository passes a template with a null completion; invoke clones it through create with the
 * MutablePreferences, then runs invokeSuspend directly to make the one write.
 */
package app.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetLightDarkModeEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final String value;

    public SetLightDarkModeEdit(String str, Continuation continuationCb) {
        // Arity 2 corresponds to the preferences and continuation that invoke receives.
        super(2, continuationCb);
        this.value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationCb) {
        SetLightDarkModeEdit _lightDarkModeEdit = new SetLightDarkModeEdit(this.value, continuationCb);
        // Binding the editor on the copy leaves the template untouched for any later use.
        _lightDarkModeEdit.editor = obj;
        return _lightDarkModeEdit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetLightDarkModeEdit _lightDarkModeEdit = (SetLightDarkModeEdit) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        _lightDarkModeEdit.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Rethrows if a failed result is passed in; with invoke's Unit it does nothing.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(SettingsKt.lightDarkModeKey, this.value);
        return Unit.INSTANCE;
    }
}
