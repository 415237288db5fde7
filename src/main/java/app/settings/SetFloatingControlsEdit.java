/*
 * Writes the captured boolean under toggleFloatingControlsKey when PreferencesKt.edit applies it.
 * The repository builds it with no completion; invoke clones it through create, storing the
 * MutablePreferences in editor, then runs invokeSuspend immediately, so the whole edit completes
 * without suspending.
 */
package app.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetFloatingControlsEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final boolean value;

    public SetFloatingControlsEdit(boolean z, Continuation continuationCb) {
        super(2, continuationCb);
        this.value = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationCb) {
        // A fresh instance per call keeps the repository's template free of any editor or
        // continuation.
        SetFloatingControlsEdit setFloatingControlsEdit = new SetFloatingControlsEdit(this.value, continuationCb);
        setFloatingControlsEdit.editor = obj;
        return setFloatingControlsEdit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetFloatingControlsEdit setFloatingControlsEdit = (SetFloatingControlsEdit) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        // Unit stands in as a successful resume value; the body returns Unit and never suspends.
        setFloatingControlsEdit.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Throws only if the passed result is a failure, so the write is skipped in that case.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(SettingsKt.toggleFloatingControlsKey, Boolean.valueOf(this.value));
        return Unit.INSTANCE;
    }
}
