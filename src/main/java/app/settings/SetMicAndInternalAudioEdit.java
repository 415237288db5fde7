package app.settings;

import results.ResultChecks;
import preferences.MutablePreferences;
import core.UnitResult;
import coroutines.ContinuationCallback;
import continuations.SuspendLambdaBase;
import functions.SuspendFunction2;

/**
 * Edit block that stores the boolean under micAndInternalAudioKey, boxed, inside one store
 * transaction.
 */
public final class SetMicAndInternalAudioEdit extends SuspendLambdaBase implements SuspendFunction2 {
    public Object editor;
    public final boolean value;

    public SetMicAndInternalAudioEdit(boolean z, ContinuationCallback continuationCb) {
        super(2, continuationCb);
        this.value = z;
    }

    @Override
    public final ContinuationCallback create(Object obj, ContinuationCallback continuationCb) {
        SetMicAndInternalAudioEdit setMicAndInternalAudioEdit = new SetMicAndInternalAudioEdit(this.value, continuationCb);
        setMicAndInternalAudioEdit.editor = obj;
        return setMicAndInternalAudioEdit;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        // Completes without suspending and always returns the unit result.
        SetMicAndInternalAudioEdit setMicAndInternalAudioEdit = (SetMicAndInternalAudioEdit) create((MutablePreferences) obj, (ContinuationCallback) obj2);
        UnitResult unitResult = UnitResult.INSTANCE;
        setMicAndInternalAudioEdit.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown before the write.
        ResultChecks.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(SettingsKt.micAndInternalAudioKey, Boolean.valueOf(this.value));
        return UnitResult.INSTANCE;
    }
}
