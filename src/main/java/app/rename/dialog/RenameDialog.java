/*
 * Stateless helpers: the folder is created on each call, and the name is unique only to the
 * millisecond.
 */
package app.rename.dialog;

import android.os.Environment;

import java.io.File;

/**
 * The folder and file name SaveBitmapTask saves a screenshot under: the screenshot list's folder,
 * Pictures/MyScreenShots, and myscreenshot_<time>.png as the service names its captures.
 */
public final class RenameDialog {

    public static String getDirectory() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyScreenShots");
        // The result of mkdirs is ignored, so the same path is returned whether or not the folder
        // exists.
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    public static String getFileName() {
        return "myscreenshot_" + System.currentTimeMillis() + ".png";
    }
}
