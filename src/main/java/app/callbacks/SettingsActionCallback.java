/*
 * Puts two unrelated one-argument callbacks into one Function1, chosen by kind. target is cast to
 * the type that kind expects, so a target of the wrong type fails with ClassCastException at
 * invoke. Each handled kind returns Unit, and any other kind throws IllegalArgumentException.
 */
package app.callbacks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import com.ixvolix.newscreenrecorder.settings.core.ui.SettingsFragment;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;
import helpers.NavHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A callback taking one message string; kind picks the target it belongs to. Kind 13 is the
 * recorder service's error reporter: the message is logged and shown to the user. Kind 9 follows
 * the settings screen's show-touch interstitial.
 */
public final class SettingsActionCallback extends Lambda implements Function1 {
    /**
     * A SettingsFragment for kind 9 and a Context for kind 13.
     */
    public final Object target;
    public final int kind;

    public SettingsActionCallback(Object target, int kind) {
        // Arity 1 for the Kotlin Lambda base, matching invoke's single argument.
        super(1);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object message) {
        switch (kind) {
            // This kind ignores the message argument.
            case 9: {
                // After the settings screen's interstitial: open the show-touch guide.
                SettingsFragment fragment = (SettingsFragment) target;
                // If no controller is found, nothing happens.
                NavController controller = NavHelper.findNavController(fragment);
                if (controller != null) {
                    NavHelper.navigateSafely(controller, R.id.settingsFragment, new ActionOnlyNavDirections(R.id.action_settingsFragment_to_showTouchFragment));
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Context context = (Context) target;
                // String.valueOf turns a null message into the text "null" rather than failing.
                String text = String.valueOf(message);
                // The RecorderService tag groups these errors in logcat.
                Log.e("RecorderService", text);
                // Errors arrive from the recorder's worker threads; the toast is shown on the main
                // thread.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
