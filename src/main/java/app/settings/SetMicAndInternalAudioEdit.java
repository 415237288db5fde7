/*
 * Transform for PreferencesKt.edit that writes a captured boolean under micAndInternalAudioKey.
 * The repository creates it with a null completion as a template; invoke clones it through create,
 * attaching the MutablePreferences, and then calls invokeSuspend, which makes the single write
 * without suspending.
 */
package app.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetMicAndInternalAudioEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final boolean value;

    public SetMicAndInternalAudioEdit(boolean z, Continuation continuationCb) {
        // Arity 2 matches invoke's preferences and continuation arguments.
        super(2, continuationCb);
        this.value = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationCb) {
        SetMicAndInternalAudioEdit setMicAndInternalAudioEdit = new SetMicAndInternalAudioEdit(this.value, continuationCb);
        // Only the clone carries the editor, so concurrent edits each work on their own copy.
        setMicAndInternalAudioEdit.editor = obj;
        return setMicAndInternalAudioEdit;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        SetMicAndInternalAudioEdit setMicAndInternalAudioEdit = (SetMicAndInternalAudioEdit) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        // Unit serves as the resume value and the return; the body never suspends.
        setMicAndInternalAudioEdit.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(SettingsKt.micAndInternalAudioKey, Boolean.valueOf(this.value));
        return Unit.INSTANCE;
    }
}
