/*
 * Keeps a memory cache, a request list and an object pool for shared use. The cache and pool
 * fields are volatile, so a write from one thread is seen by others. The constructor registers a
 * callback that runs once the handle's deferred component is available.
 */
package core;

import com.bumptech.glide.manager.f_2;

import deps.DeferredComponent;

import java.util.ArrayList;

import pool.ObjectPool;

import provider.ComponentHandle;

import source.DefaultMemoryCache;
import source.MemoryCache;

public final class CacheRegistry {
    public volatile ObjectPool bitmapPool;
    public volatile MemoryCache memoryCache;
    public final ArrayList requests;

    public CacheRegistry(ComponentHandle handle) {
        this.memoryCache = new DefaultMemoryCache();
        this.requests = new ArrayList();
        this.bitmapPool = new f_2(13);
        ((DeferredComponent) handle).whenAvailable(new ScreenshotCallback(this));
    }
}
