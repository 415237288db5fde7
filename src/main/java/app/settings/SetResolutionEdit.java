/*
 * Edit transform that stores the captured string under resolutionKey. PreferencesKt.edit calls
 * invoke with the MutablePreferences; invoke makes a bound copy through create and runs
 * invokeSuspend on it at once, so the write happens before invoke returns.
 */
package app.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetResolutionEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final String value;

    public SetResolutionEdit(String str, Continuation continuationCb) {
        // Two parameters, the preferences and continuation passed to invoke.
        super(2, continuationCb);
        this.value = str;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuationCb) {
        SetResolutionEdit setResolutionEdit = new SetResolutionEdit(this.value, continuationCb);
        // A copy per call keeps the repository's null-completion template free of state.
        setResolutionEdit.editor = obj;
        return setResolutionEdit;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        SetResolutionEdit setResolutionEdit = (SetResolutionEdit) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        setResolutionEdit.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws only for a failed incoming result; invoke passes Unit, so the write proceeds.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(SettingsKt.resolutionKey, this.value);
        return Unit.INSTANCE;
    }
}
