package app.settings;

import results.ResultChecks;
import preferences.MutablePreferences;
import core.UnitResult;
import coroutines.ContinuationCallback;
import continuations.SuspendLambdaBase;
import functions.SuspendFunction2;

/**
 * Edit block that stores the boolean under showFloatingControlsWhileRecordingKey, separate from
 * toggleFloatingControlsKey, inside one store transaction.
 */
public final class SetShowFloatingControlsWhileRecordingEdit extends SuspendLambdaBase implements SuspendFunction2 {
    public Object editor;
    public final boolean value;

    public SetShowFloatingControlsWhileRecordingEdit(boolean z, ContinuationCallback continuationCb) {
        super(2, continuationCb);
        this.value = z;
    }

    @Override 
    public final ContinuationCallback create(Object obj, ContinuationCallback continuationCb) {
        SetShowFloatingControlsWhileRecordingEdit setShowFloatingControlsWhileRecordingEdit = new SetShowFloatingControlsWhileRecordingEdit(this.value, continuationCb);
        setShowFloatingControlsWhileRecordingEdit.editor = obj;
        return setShowFloatingControlsWhileRecordingEdit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Completes without suspending and always returns the unit result to the caller.
        SetShowFloatingControlsWhileRecordingEdit setShowFloatingControlsWhileRecordingEdit = (SetShowFloatingControlsWhileRecordingEdit) create((MutablePreferences) obj, (ContinuationCallback) obj2);
        UnitResult unitResult = UnitResult.INSTANCE;
        setShowFloatingControlsWhileRecordingEdit.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown before the key is written.
        ResultChecks.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(SettingsKt.showFloatingControlsWhileRecordingKey, Boolean.valueOf(this.value));
        return UnitResult.INSTANCE;
    }
}
