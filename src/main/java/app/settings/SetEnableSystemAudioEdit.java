/*
 * Serves as the body of a preferences edit that writes one fixed Boolean. create copies that value
 * into a new instance bound to the MutablePreferences it receives, and invokeSuspend performs the
 * set. invoke chains the two directly, so the write happens inside the edit's transaction.
 */
package app.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Edit block that stores the boolean under enableSystemAudioKey inside one store transaction.
 */
public final class SetEnableSystemAudioEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Filled only by create; the instance made by the public constructor keeps it null.
     */
    public Object editor;
    public final boolean value;

    public SetEnableSystemAudioEdit(boolean z, Continuation continuationCb) {
        // Arity 2 matches the two arguments invoke takes.
        super(2, continuationCb);
        this.value = z;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuationCb) {
        SetEnableSystemAudioEdit setEnableMicEdit = new SetEnableSystemAudioEdit(this.value, continuationCb);
        setEnableMicEdit.editor = obj;
        return setEnableMicEdit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Completes without suspending and always returns the unit result.
        SetEnableSystemAudioEdit setEnableMicEdit = (SetEnableSystemAudioEdit) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        setEnableMicEdit.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown before the write.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(SettingsKt.enableSystemAudioKey, Boolean.valueOf(this.value));
        return Unit.INSTANCE;
    }
}
