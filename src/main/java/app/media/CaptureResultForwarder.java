/*
 * Relays completed capture results to the callback held by a CaptureController, reading
 * delegate.callback at each event rather than caching it.
 */
package app.media;

import android.hardware.camera2.TotalCaptureResult;

/** Forwards every completed capture result to the controller's callback. */
public final class CaptureResultForwarder implements CaptureResultListener {
  public final CaptureController delegate;

  public CaptureResultForwarder(CaptureController delegate) {
    this.delegate = delegate;
  }

  @Override
  public final boolean onCaptureCompleted(TotalCaptureResult result) {
    delegate.callback.onCaptureCompleted(result);
    // The forwarder always reports false after forwarding, whatever the callback did.
    return false;
  }
}
