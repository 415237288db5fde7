/*
 * Handler on the given looper that holds the recording session and runs tasks posted for it, among
 * them error reports and audio output buffers.
 */
package app.recorder2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.media.ShowAdRunnable;
import app.recorder.ComponentHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorHandler extends Handler {
    public static final int FLAG_NONE = 0;
    public final ComponentHolder session;

    public ErrorHandler(Looper looper, ComponentHolder componentHolder) {
        super(looper);
        Intrinsics.checkNotNull(looper);
        this.session = componentHolder;
    }

    public final void reportError(AudioRecorderHolder audioRecorderHolder, Exception exc) {
        try {
            // The report runs later on this handler's looper as a ShowAdRunnable with code 18;
            // posting failures are only printed.
            Message.obtain(this, new ShowAdRunnable(this, audioRecorderHolder, exc, 18)).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
