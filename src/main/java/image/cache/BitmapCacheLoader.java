/*
 * Holds a base path and a map of image entries, and writes bitmaps into those entries under a lock
 * shared by every instance.
 */
package image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

import assets.ImageEntry;

public final class BitmapCacheLoader {

    public static final Object lock = new Object();

    public final String baseUrl;
    public final Map entries;

    public final Context appContext;

    /**
     * A non-empty base such as images becomes images/, while an empty or null base is stored as
     * given.
     */
    public BitmapCacheLoader(Drawable.Callback callback, String str, Map map) {
        // Make sure a non-empty base path ends with a separator
        if (!TextUtils.isEmpty(str) && str.charAt(str.length() - 1) != '/') {
            str = str.concat("/");
        }
        this.baseUrl = str;
        this.entries = map;
        // Only a View callback yields a context, and its application context is kept; any other
        // callback leaves appContext null.
        if (!(callback instanceof View)) {
            this.appContext = null;
        } else {
            this.appContext = ((View) callback).getContext().getApplicationContext();
        }
    }

    /**
     * The key must already be in entries, because the lookup result is cast and written without a
     * check; the static lock serializes these writes across all instances.
     */
    public final void setBitmap(String str, Bitmap bitmap) {
        synchronized (lock) {
            ((ImageEntry) entries.get(str)).bitmap = bitmap;
        }
    }
}
