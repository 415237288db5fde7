/*
 * Callbacks for resetting and bounding zoom, and for reporting completed captures and applied
 * capture settings.
 */
package app.media;

import android.hardware.camera2.TotalCaptureResult;

import config.CaptureSettings;

public interface CaptureCallback {
  void resetZoom();

  float getMaxZoom();

  float getMinZoom();

  void onCaptureCompleted(TotalCaptureResult result);

  void onSettingsApplied(CaptureSettings settings);
}
