package app.screenshot;

/**
 * Where SaveBitmapTask reports a saved or failed frame (ScreenshotResultCallback).
 */
public interface CaptureCallback {
}
