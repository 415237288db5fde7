/*
 * Stores a context and a mode and defines no behaviour of its own.
 */
package androidx.emoji2.text;

import android.content.Context;

import app.screenshot.CaptureCallback;

/**
 * The result target of SaveBitmapTask: mode 0 reports from a plain context (toast, preview in a
 * new task), mode 1 from the ScreenshotActivity that took the frame (preview, then the activity
 * closes).
 */
public final class ScreenshotResultCallback implements CaptureCallback {
    public final Context context;
    /**
     * Expected to be 0 or 1, as the class comment describes; the constructor does not check it.
     */
    public final int mode;

    public ScreenshotResultCallback(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }
}
