/*
 * Glide model loader for MediaStore content Uris that hands the work to MediaUriFetcher. It passes
 * the fetcher a file loader, a stream loader, the requested size, the options and the data class
 * to produce.
 */
package selrolia;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import app.cachekey.ObjectKey;

import mediautil.AdLogger;

import models.LoadData;
import models.ModelLoader;

import options.Options;

public final class MediaUriModelLoader implements ModelLoader {
    public final Class dataClass;
    public final ModelLoader fileLoader;
    public final ModelLoader streamLoader;

    public MediaUriModelLoader(Context context, ModelLoader modelLoader, ModelLoader modelLoader2, Class cls) {
        // The application context is kept, so the loader does not hold on to whatever
        // shorter-lived context created it.
        this.context = context.getApplicationContext();
        this.fileLoader = modelLoader;
        this.streamLoader = modelLoader2;
        this.dataClass = cls;
    }

    public final Context context;

    @Override
    public final LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        Uri uri = (Uri) obj;
        // The cache key is built from the Uri alone; size and options are passed only to the
        // fetcher.
        return new LoadData(new ObjectKey(uri), new MediaUriFetcher(this.context, this.fileLoader, this.streamLoader, uri, i, i2, options, this.dataClass));
    }

    @Override
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        return Build.VERSION.SDK_INT >= 29 && AdLogger.isMediaStoreUri(uri);
    }
}
