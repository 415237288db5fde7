package shadows.media;

import android.content.ContentUris;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's media scanner (Robolectric's shadow never answers): each scanned path
 * comes back later with a content Uri of the media store, as on the device.
 */
@Implements(MediaScannerConnection.class)
public class ShadowAnsweringMediaScanner {
    private static long nextId = 1;
    /** The file behind each Uri handed out. */
    public static final Map<Uri, String> scanned = new HashMap<>();

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        for (String path : paths) {
            Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, nextId++);
            scanned.put(uri, path);
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onScanCompleted(path, uri));
            }
        }
    }
}
