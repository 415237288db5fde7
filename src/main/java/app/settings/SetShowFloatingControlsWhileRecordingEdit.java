/*
 * Writes the captured boolean under showFloatingControlsWhileRecordingKey, a separate entry from
 * toggleFloatingControlsKey, when PreferencesKt.edit runs it. The repository gives a template with
 * a null completion; invoke clones it through create with the MutablePreferences and runs
 * invokeSuspend immediately.
 */
package app.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetShowFloatingControlsWhileRecordingEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final boolean value;

    public SetShowFloatingControlsWhileRecordingEdit(boolean z, Continuation continuationCb) {
        // Arity 2 fits the (preferences, continuation) pair given to invoke.
        super(2, continuationCb);
        this.value = z;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuationCb) {
        SetShowFloatingControlsWhileRecordingEdit setShowFloatingControlsWhileRecordingEdit = new SetShowFloatingControlsWhileRecordingEdit(this.value, continuationCb);
        // The editor is attached to the copy only, so the template stays reusable.
        setShowFloatingControlsWhileRecordingEdit.editor = obj;
        return setShowFloatingControlsWhileRecordingEdit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetShowFloatingControlsWhileRecordingEdit setShowFloatingControlsWhileRecordingEdit = (SetShowFloatingControlsWhileRecordingEdit) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        // Unit is used as a successful resume value; the body returns Unit without suspending.
        setShowFloatingControlsWhileRecordingEdit.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the incoming result is a failure, in which case nothing is written.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(SettingsKt.showFloatingControlsWhileRecordingKey, Boolean.valueOf(this.value));
        return Unit.INSTANCE;
    }
}
