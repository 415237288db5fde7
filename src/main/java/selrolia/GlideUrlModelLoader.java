/*
 * Glide model loader that turns a UrlKey into LoadData fetched over HTTP. When a cache is present,
 * it first swaps the key for an equal instance already held in a bounded cache, so repeated
 * requests for the same URL share one object.
 */
package selrolia;

import caching.BoundedCache;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import models.CacheKey;
import models.LoadData;
import models.ModelLoader;
import models.UrlKey;

import options.Option;
import options.Options;

import prefs.PreferenceAccess;

import java.util.ArrayDeque;

public final class GlideUrlModelLoader implements ModelLoader {
    /**
     * Timeout option passed to the HTTP fetcher, defaulting to 2500 ms when a request sets none.
     */
    public static final Option TIMEOUT = Option.memory(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    /**
     * May be null, in which case each URL is used as given and nothing is cached.
     */
    public final PreferenceAccess cache;

    public GlideUrlModelLoader(PreferenceAccess preferenceAccess) {
        this.cache = preferenceAccess;
    }

    @Override
    public final LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        UrlKey urlKey = (UrlKey) obj;
        PreferenceAccess preferenceAccess = this.cache;
        if (preferenceAccess != null) {
            // Reuse an equal, already cached URL instance when there is one.
            CacheKey cacheKey = CacheKey.obtain(urlKey);
            Object cached = ((BoundedCache) preferenceAccess.preferences).get(cacheKey);
            // The lookup key goes back to the shared pool under its lock right after use, so it
            // must not be stored; a fresh key is obtained for the put below.
            ArrayDeque arrayDeque = CacheKey.keyPool;
            synchronized (arrayDeque) {
                arrayDeque.offer(cacheKey);
            }
            UrlKey urlKey2 = (UrlKey) cached;
            if (urlKey2 == null) {
                CacheKey newKey = CacheKey.obtain(urlKey);
                ((BoundedCache) preferenceAccess.preferences).put(newKey, urlKey);
            } else {
                urlKey = urlKey2;
            }
        }
        // The key and the fetcher both use the same UrlKey, which may be the cached instance.
        return new LoadData(urlKey, new HttpUrlFetcher(urlKey, ((Integer) options.get(TIMEOUT)).intValue()));
    }

    @Override
    public final boolean handles(Object obj) {
        UrlKey urlKey = (UrlKey) obj;
        // Accepts every model handed to it.
        return true;
    }
}
