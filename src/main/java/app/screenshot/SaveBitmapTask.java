/*
 * Turns a captured Image into a PNG file on a background thread and reports the result on the main
 * thread. doInBackground copies the first plane into a bitmap and crops off the row padding. It
 * then writes the file to the directory and name given by RenameDialog, stores the path in
 * ScreenShotService.outputDir and sends the service a STOP intent. onPostExecute reads that same
 * static path to open the preview or to show a failure toast, with the callback's mode choosing
 * the behaviour. The static field is the only link between the two steps, so a failed save clears
 * it.
 */
package app.screenshot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.Image;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.emoji2.text.ScreenshotResultCallback;

import app.callbacks2.AnalyticsBaseActivity;
import holders.ScreenshotFragmentHolder;
import app.rename.dialog.RenameDialog;

import com.ixvolix.newscreenrecorder.screenshots.core.CoreSsActivity;
import com.ixvolix.newscreenrecorder.screenshots.core.ScreenshotActivity;
import com.ixvolix.newscreenrecorder.screenshots.preview.ui.InvisibleScreenshotActivity;
import com.ixvolix.newscreenrecorder.screenshots.service.ScreenShotService;
import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment;
import com.ixvolix.newscreenrecorder.shared.ScreenRecorderApplication;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

import kotlin.jvm.internal.Intrinsics;

public final class SaveBitmapTask extends AsyncTask {
    /**
     * Null when built from a context. In that case, a cleared context reference makes the later
     * null check on this field throw inside the try, which counts as a failed save.
     */
    public final WeakReference activityRef;
    /**
     * Set only by the context constructor, which also sets fromContext.
     */
    public WeakReference contextRef;

    /**
     * Chooses which reference doInBackground reads first when it looks up an application context.
     */
    public boolean fromContext;
    /**
     * Read in onPostExecute as a ScreenshotResultCallback whose mode and context decide what
     * follows a save.
     */
    public final CaptureCallback callback;

    public SaveBitmapTask(Activity activity, CaptureCallback callback) {

        this.activityRef = new WeakReference(activity);
        this.callback = callback;
    }

    public SaveBitmapTask(Context context, ScreenshotResultCallback callback) {

        this.activityRef = null;
        this.contextRef = new WeakReference(context);
        this.callback = callback;
        this.fromContext = true;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        Bitmap custom_bitmap = null;
        Intrinsics.checkNotNullParameter(objArr, "params");
        WeakReference ref2;
        WeakReference ref;
        Image image = ((Image[]) objArr)[0];
        if (image != null) {
            int width = image.getWidth();
            int height = image.getHeight();
            Image.Plane[] planes = image.getPlanes();
            ByteBuffer buffer = planes[0].getBuffer();
            int pixelStride = planes[0].getPixelStride();
            int rowStride = planes[0].getRowStride();
            // Rows may be padded, so the bitmap is created wider and cropped to the image size below
            Bitmap otherBitmap = Bitmap.createBitmap((((rowStride - (pixelStride * width)) / pixelStride) + width), height, Bitmap.Config.ARGB_8888);

            Intrinsics.checkNotNullExpressionValue(otherBitmap, "createBitmap(...)");
            // Copies the plane's bytes in their padded layout. The image is closed straight after,
            // which returns its buffer to the reader before the crop.
            otherBitmap.copyPixelsFromBuffer(buffer);
            image.close();
            // Keeps the first width columns of each row and drops the padding pixels at the end.
            Bitmap newBitmap = Bitmap.createBitmap(otherBitmap, 0, 0, width, height);
            Intrinsics.checkNotNullExpressionValue(newBitmap, "createBitmap(...)");
            ref2 = this.activityRef;
            ref = this.contextRef;
            boolean useContext = this.fromContext;
            try {
                String directory;
                // The context calls below only check that a live reference exists, and their
                // results are discarded. A cleared reference makes a null check throw, which the
                // catch treats as a failed save. The directory itself comes from RenameDialog.
                if (useContext) {
                    Intrinsics.checkNotNull(ref);
                    if (ref.get() != null) {
                        Object referent = ref.get();
                        Intrinsics.checkNotNull(referent);
                        ((Context) referent).getApplicationContext();
                        directory = RenameDialog.getDirectory();
                    } else {
                        Intrinsics.checkNotNull(ref2);
                        Object referent = ref2.get();
                        Intrinsics.checkNotNull(referent);
                        ((Activity) referent).getApplicationContext();
                        directory = RenameDialog.getDirectory();
                    }
                } else {
                    Intrinsics.checkNotNull(ref2);
                    Object referent = ref2.get();
                    Intrinsics.checkNotNull(referent);
                    ((Activity) referent).getApplicationContext();
                    directory = RenameDialog.getDirectory();
                }
                String filename = RenameDialog.getFileName();


                File screenshotFile = new File(directory, filename);


                // The new path is stored where the preview's buttons read it.
                ScreenShotService.outputDir = screenshotFile;

                // PNG ignores the quality value of 100. flush and close run only when compress
                // does not throw; any exception jumps to the catch.
                FileOutputStream fos = new FileOutputStream(screenshotFile);
                newBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

                fos.flush();
                fos.close();
                // Looks up the application context the same way as above, preferring the context
                // reference when fromContext is set.
                Context appContext = null;
                if (useContext) {
                    Intrinsics.checkNotNull(ref);
                    if (ref.get() != null) {
                        Object contextObj = ref.get();
                        Intrinsics.checkNotNull(contextObj);
                        appContext = ((Context) contextObj).getApplicationContext();
                        Intrinsics.checkNotNull(appContext);
                    } else {
                        Intrinsics.checkNotNull(ref2);
                        Object activityObj = ref2.get();
                        Intrinsics.checkNotNull(activityObj);
                        appContext = ((Activity) activityObj).getApplicationContext();
                        Intrinsics.checkNotNull(appContext);
                    }
                } else {
                    Intrinsics.checkNotNull(ref2);
                    Object activityObj = ref2.get();
                    Intrinsics.checkNotNull(activityObj);
                    appContext = ((Activity) activityObj).getApplicationContext();
                    Intrinsics.checkNotNull(appContext);
                }
                // Asks ScreenShotService to stop once the file exists. This happens before
                // onPostExecute runs.
                Intent service = new Intent(appContext, ScreenShotService.class);
                service.setAction("STOP");
                appContext.startService(service);
            } catch (Exception e) {
                // Clearing the path makes the check below return null, so onPostExecute takes its
                // failure branch.
                ScreenShotService.outputDir = null;
            }
            // Only a set path turns the bitmap into a success result.
            if (ScreenShotService.outputDir != null) {
                custom_bitmap = newBitmap;
            }
        }
        return custom_bitmap;
    }

    @Override
    public final void onPostExecute(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        super.onPostExecute(bitmap);
        Object object = this.callback;
        if (bitmap != null) {
            if (object != null) {
                ScreenshotResultCallback callback = (ScreenshotResultCallback) object;
                int type = callback.mode;
                Context context = callback.context;


                // Mode 0 opens the preview from the application object and shows a toast. Any
                // other mode treats the callback's context as a ScreenshotActivity, opens the
                // preview from it and then finishes that activity's task.
                switch (type) {
                    case 0:


                        {

                            Object instance = null;

                            // The screenshot list, when one is open, shows the new file.
                            instance = CoreSsActivity.currentFragment;



                            if (instance != null) {
                                ((ScreenshotFragment) instance).reloadIfAdded();
                            }
                            ScreenRecorderApplication application = ScreenRecorderApplication.instance;
                            Context context2 = application.getApplicationContext();
                            Intent previewIntent = new Intent(context2, InvisibleScreenshotActivity.class);
                            File outputFile = ScreenShotService.outputDir;
                            Intrinsics.checkNotNull(outputFile);
                            previewIntent.putExtra("ssFilePath", outputFile.getAbsolutePath());
                            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which the platform
                            // requires when an activity is started from the application context
                            // rather than an activity.
                            previewIntent.addFlags(268435456);
                            application.getApplicationContext().startActivity(previewIntent);
                            Toast.makeText(context, context.getString(R.string.ss_successful), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    default:
                        {
                            ScreenshotFragmentHolder instance2 = null;
                            instance2 = CoreSsActivity.currentFragment;

                            if (instance2 != null) {
                                ((ScreenshotFragment) instance2).reloadIfAdded();
                            }
                            // Turns off the static analytics flag before the preview opens.
                            AnalyticsBaseActivity.analyticsEnabled = false;
                            ScreenshotActivity context3 = (ScreenshotActivity) context;
                            Intent preview_activity_intent = new Intent(context3, InvisibleScreenshotActivity.class);
                            File outputFile2 = ScreenShotService.outputDir;
                            String path = null;
                            if (outputFile2 != null) {
                                path = outputFile2.getAbsolutePath();
                            }
                            // Unlike mode 0, a missing path is passed on as a null extra instead
                            // of failing a null check.
                            preview_activity_intent.putExtra("ssFilePath", path);
                            context3.startActivity(preview_activity_intent);
                            // finishAndRemoveTask closes the ScreenshotActivity and also removes
                            // it from the recent tasks list.
                            context3.finishAndRemoveTask();
                            return;
                        }
                }
            }
            return;
        }
        // On failure, mode 0 only shows a toast. Other modes also finish the ScreenshotActivity
        // and send ScreenShotService a STOP intent, since doInBackground may have failed before
        // sending its own.
        if (object != null) {
            ScreenshotResultCallback callback2 = (ScreenshotResultCallback) object;
            int type2 = callback2.mode;
            Context context4 = callback2.context;
            switch (type2) {
                case 0:
                    Toast.makeText(context4, context4.getString(R.string.ss_failed), Toast.LENGTH_SHORT).show();
                    return;
                default:
                    ScreenshotActivity context5 = (ScreenshotActivity) context4;
                    Toast.makeText(context5, context5.getString(R.string.ss_failed), Toast.LENGTH_SHORT).show();
                    context5.finishAndRemoveTask();
                    Intent serviceIntent = new Intent(context5, ScreenShotService.class);
                    serviceIntent.setAction("STOP");
                    context5.startService(serviceIntent);
                    return;
            }
        }
    }
}
