/*
 * Handles one frame from an ImageReader. It copies the frame into a bitmap, crops off row padding
 * and writes it as a PNG named from the service's path and start time, then records that file in
 * ScreenShotService.outputDir. Whether capture succeeds or not, it then resets the virtual
 * display's surface and detaches itself from the service's image reader. It then launches
 * InvisibleScreenshotActivity with the file path and stops the service. A null reader skips
 * capture but runs the same teardown.
 */
package app.screenshot2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;

import com.ixvolix.newscreenrecorder.screenshots.preview.ui.InvisibleScreenshotActivity;
import com.ixvolix.newscreenrecorder.screenshots.service.ScreenShotService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;


public final class ScreenshotListener implements ImageReader.OnImageAvailableListener {
    public final ScreenShotService service;
    public final VirtualDisplay virtualDisplay;

    public ScreenshotListener(ScreenShotService service, VirtualDisplay virtualDisplay) {
        this.service = service;
        this.virtualDisplay = virtualDisplay;
    }

    @Override
    public final void onImageAvailable(ImageReader reader) {
        Bitmap bitmap = null;
        FileOutputStream fos = null;
        Image image = null;

        if (reader != null) {
            try {
                // acquireLatestImage skips any older queued frames and can return null, in which
                // case only the teardown in finally runs.
                image = reader.acquireLatestImage();

                if (image != null) {
                    try {
                        Image.Plane[] planes = image.getPlanes();
                        // Only plane 0 is read; copyPixelsFromBuffer below takes its bytes as they
                        // stand, so its layout must match the bitmap's 4 bytes per pixel.
                        ByteBuffer buffer = planes[0].getBuffer();

                        int pixelStride = planes[0].getPixelStride();
                        int rowStride = planes[0].getRowStride();

                        // Width is rowStride / pixelStride so row padding is included and the
                        // buffer fits exactly (rowStride 4352 and pixelStride 4 give 1088 pixels on
                        // a 1080 screen); the padding is cropped off below.
                        bitmap = Bitmap.createBitmap(
                            rowStride / pixelStride,
                            service.screenHeight,
                            Bitmap.Config.ARGB_8888
                        );

                        if (bitmap != null) {
                            bitmap.copyPixelsFromBuffer(buffer);
                            // Cropping to the image's own size removes the padding columns; the
                            // identity check keeps the source from being recycled if createBitmap
                            // hands back the same object.
                            Bitmap cropped = Bitmap.createBitmap(bitmap, 0, 0, image.getWidth(), image.getHeight());
                            if (cropped != bitmap) {
                                bitmap.recycle();
                                bitmap = cropped;
                            }
                        }

                        // The same name is built again for outputDir and the intent extra, so all
                        // three agree: startTime 1700 gives
                        // "<screenshotPath>/myscreenshot_1700.png".
                        fos = new FileOutputStream(service.screenshotPath + "/myscreenshot_" + service.startTime + ".png");

                        if (bitmap != null) {
                            // PNG is lossless, so Android ignores the quality value of 100.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        }

                        File savedFile = new File(service.screenshotPath + "/myscreenshot_" + service.startTime + ".png");
                        ScreenShotService.outputDir = savedFile;
                    } catch (Throwable t) {
                        // The image is closed before rethrowing so its reader slot is freed; a
                        // failure while closing is attached as suppressed. The outer catch only
                        // prints Exceptions, while an Error propagates after finally runs.
                        try {
                            image.close();
                        } catch (Throwable closeError) {
                            t.addSuppressed(closeError);
                        }
                        throw t;
                    }

                    image.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (bitmap != null) {
                    // Recycling frees the bitmap's pixel memory once the PNG has been written.
                    bitmap.recycle();
                }

                if (virtualDisplay != null) {
                    // Points the virtual display at service.surface in place of the surface it was
                    // rendering to.
                    virtualDisplay.setSurface(service.surface);
                }

                ImageReader currentImageReader = service.imageReader;
                if (currentImageReader != null) {
                    // Detaching the listener keeps later frames from saving another file.
                    currentImageReader.setOnImageAvailableListener(null, null);
                }

                Intent invisibleIntent = new Intent(service, InvisibleScreenshotActivity.class);
                String imagePath = service.screenshotPath + "/myscreenshot_" + service.startTime + ".png";
                invisibleIntent.putExtra("ssFilePath", imagePath);
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, which Android requires when a Service
                // starts an activity.
                invisibleIntent.setFlags(268435456);

                service.startActivity(invisibleIntent);
                service.stopSelf();
            }
            return;
        }

        // On this null-reader path fos and bitmap are still null, so only the display, listener,
        // activity and stop steps take effect.
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (bitmap != null) {
            bitmap.recycle();
        }

        if (virtualDisplay != null) {
            virtualDisplay.setSurface(service.surface);
        }

        ImageReader currentImageReader = service.imageReader;
        if (currentImageReader != null) {
            currentImageReader.setOnImageAvailableListener(null, null);
        }

        Intent invisibleIntent = new Intent(service, InvisibleScreenshotActivity.class);
        String imagePath = service.screenshotPath + "/myscreenshot_" + service.startTime + ".png";
        invisibleIntent.putExtra("ssFilePath", imagePath);
        invisibleIntent.setFlags(268435456);

        service.startActivity(invisibleIntent);
        service.stopSelf();
    }
}
