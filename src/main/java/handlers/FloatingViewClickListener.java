/*
 * On a click, logs an event, then writes true through SettingsRepository so the intro dialogs show
 * again. The write runs in a coroutine on Dispatchers.IO in a new scope that belongs to no screen.
 * onClick therefore returns before the write finishes, and leaving the screen does not cancel it.
 */
package handlers;

import android.content.Context;
import android.view.View;

import app.settings.SettingsRepository;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/** kind 1: the settings screen's "how to use" row asks for the home tab's intro dialogs again. */
public final class FloatingViewClickListener implements View.OnClickListener {
    public final Context context;
    public final int kind;

    public FloatingViewClickListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        com.bumptech.glide.e_2.r(context, "settings_how_to_use_clicked");
        // A new repository is built on every click, over the application context rather than the
        // view's context.
        SettingsRepository repository = new SettingsRepository(context.getApplicationContext());
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> repository.setShowIntroDialogs(true, continuation));
    }
}
