/*
 * Stores the captured string under sortTypeKey as the transform for PreferencesKt.edit. invoke
 * clones the repository's null-completion template through create, attaching the
 * MutablePreferences, then runs invokeSuspend to make the write.
 */
package app.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetSortTypeEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final String value;

    public SetSortTypeEdit(String str, Continuation continuationCb) {
        // Two parameters, matching the preferences and continuation invoke receives.
        super(2, continuationCb);
        this.value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationCb) {
        SetSortTypeEdit setSortTypeEdit = new SetSortTypeEdit(this.value, continuationCb);
        // Binding the editor on the copy keeps the template reusable.
        setSortTypeEdit.editor = obj;
        return setSortTypeEdit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetSortTypeEdit setSortTypeEdit = (SetSortTypeEdit) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        // Unit is both the resume value and the return; nothing suspends.
        setSortTypeEdit.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(SettingsKt.sortTypeKey, this.value);
        return Unit.INSTANCE;
    }
}
