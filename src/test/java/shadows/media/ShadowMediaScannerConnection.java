/*
 * Keeps all state in static fields. scanned maps each content Uri handed out to its file, and
 * requested with requestMethod holds the latest confirmation request. scanFile fills the map,
 * MediaProvider.call records a request and returns the pending intent for its screen, and allow()
 * acts on that record. install() has to run before the app asks MediaStore for a request, and
 * allow() needs an activity that has launched the request screen.
 */
package shadows.media;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for the device's media scanner and media provider (Robolectric's scanner only records
 * the paths and never answers; there is no media provider): a scanned file gets a content Uri,
 * reported to the callback on the main thread; the provider answers MediaStore's delete and write
 * requests with the system's confirmation screen; allow() answers that screen as the system does
 * when the user taps "Allow". Robolectric is a test dependency, so this lives with the tests.
 */
@Implements(MediaScannerConnection.class)
public class ShadowMediaScannerConnection {
    /**
     * Static, so it outlives a single test in the same class loader; entries are only ever added.
     */
    private static final Map<Uri, File> scanned = new HashMap<>();
    private static final List<Uri> requested = new ArrayList<>();
    private static String requestMethod;

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        for (String path : paths) {
            // Every path gets an Images Uri whatever its MIME type. The id is the map size plus
            // one, so the first file gets 1 and the next 2, and a path scanned twice gets two
            // Uris.
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, scanned.size() + 1);
            scanned.put(uri, new File(path));
            if (callback != null) {
                // Posted, not called, so the callback runs on the main thread only when the test
                // idles the main looper.
                new Handler(Looper.getMainLooper()).post(() -> callback.onScanCompleted(path, uri));
            }
        }
    }

    /** Registers the media provider under MediaStore.AUTHORITY. */
    public static void install() {
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
    }

    /**
     * The user allows the last request the activity opened: the files of a delete request are
     * deleted, and the activity gets RESULT_OK.
     */
    public static void allow(ComponentActivity activity) {
        // Only a delete request removes files; any other method just gets the result dispatched.
        if ("create_delete_request".equals(requestMethod)) {
            for (Uri uri : requested) {
                scanned.get(uri).delete();
            }
        }
        // The request code is that of the activity's last intent sender request, so RESULT_OK with
        // an empty Intent reaches the launcher that opened the screen.
        int requestCode = shadowOf(activity).getLastIntentSenderRequest().requestCode;
        activity.getActivityResultRegistry().dispatchResult(requestCode, Activity.RESULT_OK, new Intent());
    }

    public static class MediaProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The Uris arrive as ClipData under clip_data; each call replaces the previous
            // request's method and list.
            ClipData uris = extras.getParcelable("clip_data");
            requestMethod = method;
            requested.clear();
            for (int i = 0; i < uris.getItemCount(); i++) {
                requested.add(uris.getItemAt(i).getUri());
            }
            // The confirmation screen is an intent whose action is "media.confirm." plus the
            // method, wrapped in an immutable PendingIntent and returned under "result".
            Intent screen = new Intent("media.confirm." + method).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, screen, PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded. The data methods below return no
            // cursor, type or Uri and report zero rows changed.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
