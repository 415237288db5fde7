/*
 * Edit transform for PreferencesKt.edit that stores the captured string under frameRateKey. The
 * repository supplies a template with a null completion; invoke creates a copy bound to the
 * MutablePreferences and continuation, then runs invokeSuspend straight away.
 */
package app.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetFrameRateEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final String value;

    public SetFrameRateEdit(String str, Continuation continuationCb) {
        // Arity 2 fits the (preferences, continuation) arguments of invoke.
        super(2, continuationCb);
        this.value = str;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuationCb) {
        SetFrameRateEdit setFrameRateEdit = new SetFrameRateEdit(this.value, continuationCb);
        // The editor goes on the copy, so the template is never tied to one edit.
        setFrameRateEdit.editor = obj;
        return setFrameRateEdit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetFrameRateEdit setFrameRateEdit = (SetFrameRateEdit) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        // The body completes in one step, so invoke always returns Unit.
        setFrameRateEdit.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(SettingsKt.frameRateKey, this.value);
        return Unit.INSTANCE;
    }
}
