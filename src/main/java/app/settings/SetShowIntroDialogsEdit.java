package app.settings;

import results.ResultChecks;
import preferences.MutablePreferences;
import core.UnitResult;
import coroutines.ContinuationCallback;
import continuations.SuspendLambdaBase;
import functions.SuspendFunction2;

/**
 * Edit block that stores the boolean under showIntroDialogsKey inside one store transaction.
 */
public final class SetShowIntroDialogsEdit extends SuspendLambdaBase implements SuspendFunction2 {
    public Object editor;
    public final boolean value;

    public SetShowIntroDialogsEdit(boolean z, ContinuationCallback continuationCb) {
        super(2, continuationCb);
        this.value = z;
    }

    @Override 
    public final ContinuationCallback create(Object obj, ContinuationCallback continuationCb) {
        SetShowIntroDialogsEdit setShowIntroDialogsEdit = new SetShowIntroDialogsEdit(this.value, continuationCb);
        setShowIntroDialogsEdit.editor = obj;
        return setShowIntroDialogsEdit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Completes without suspending and always returns the unit result.
        SetShowIntroDialogsEdit setShowIntroDialogsEdit = (SetShowIntroDialogsEdit) create((MutablePreferences) obj, (ContinuationCallback) obj2);
        UnitResult unitResult = UnitResult.INSTANCE;
        setShowIntroDialogsEdit.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown before the write.
        ResultChecks.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(SettingsKt.showIntroDialogsKey, Boolean.valueOf(this.value));
        return UnitResult.INSTANCE;
    }
}
