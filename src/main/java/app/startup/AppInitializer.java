/*
 * Startup component loader. discoverComponents scans a metadata bundle for class names tagged with
 * the androidx_startup string, records those that implement Component, and then initializes each
 * one through initializeComponent. Initialization is depth-first: a component's dependencies are
 * created before it, results are cached in components by class, and a shared in-progress set
 * detects cycles. getInstance keeps one instance for the whole process.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.fragment.app.y_2;

import com.bumptech.glide.e_2;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

// Singleton that discovers components listed in a metadata bundle and initializes them after their dependencies
public final class AppInitializer {
    public static volatile AppInitializer instance;
    public static final Object lock = new Object();

    /**
     * Stored as the application context rather than the caller's context, because the singleton
     * outlives any single activity.
     */
    public final Context applicationContext;
    /**
     * Maps each initialized component class to the object its create returned; a cache hit skips
     * creating it again.
     */
    public final HashMap components;
    /**
     * Component classes found by discoverComponents; the set keeps growing across calls.
     */
    public final HashSet discovered;

    public AppInitializer(Context context) {
        applicationContext = context.getApplicationContext();
        discovered = new HashSet();
        components = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two racing threads from both constructing. Only the first caller's
        // context is ever used.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    // hashSet holds the classes currently being initialized, so a repeat means a dependency cycle
    public final Object initializeComponent(Class clazz, HashSet hashSet) {
        try {
            if (e_2.o()) {
                Trace.beginSection(clazz.getSimpleName());
            }

            // This runs before the cache lookup; a cached class was already removed from the set
            // once it was created.
            if (hashSet.contains(clazz)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", clazz.getName()));
            }

            HashMap hashMap = components;
            if (hashMap.containsKey(clazz)) {
                return hashMap.get(clazz);
            }

            hashSet.add(clazz);

            try {
                // Every component class needs a no-argument constructor, and reflection failures
                // land in the catch below.
                Component component = (Component)clazz.getDeclaredConstructor().newInstance();
                List dependencies = component.dependencies();

                if (!dependencies.isEmpty()) {
                    Iterator iterator = dependencies.iterator();
                    while (iterator.hasNext()) {
                        Class dep = (Class)iterator.next();

                        // Example: A lists B, and B lists C. A is entered, then B, then C is
                        // created and cached, followed by B and then A, giving the creation order
                        // C, B, A. If C listed A instead, the nested call for A would hit the
                        // cycle check.
                        if (!hashMap.containsKey(dep)) {
                            initializeComponent(dep, hashSet);
                        }
                    }
                }

                // Runs only after every dependency has been created and cached, so each
                // dependency's create has already happened.
                Object createdComp = component.create(applicationContext);
                hashSet.remove(clazz);

                hashMap.put(clazz, createdComp);
                return createdComp;
            } catch (Throwable t) {
                // Any failure, including a cycle error from a nested call, is passed to a new y_2
                // and thrown. A nested failure is therefore wrapped again at each level it passes
                // through.
                throw new y_2(t);
            }

        } finally {
            Trace.endSection();
        }
    }

    public final void discoverComponents(Bundle bundle) {
        String androidxStartup = applicationContext.getString(R.string.androidx_startup);

        // A null bundle discovers and initializes nothing.
        if (bundle != null) {
            try {
                // One in-progress set is shared by every top-level initialization in this pass.
                HashSet hashSet = new HashSet();

                Iterator iterator = bundle.keySet().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        // Initialization starts only after every key has been scanned; a component
                        // already built as another component's dependency comes straight from the
                        // cache.
                        Iterator iterator2 = discovered.iterator();
                        while (iterator2.hasNext()) {
                            Class clazz = (Class)iterator2.next();
                            initializeComponent(clazz, hashSet);
                        }
                        return;
                    }

                    String key = (String)iterator.next();
                    String value = bundle.getString(key, null);

                    // Only keys whose value equals the androidx_startup string are treated as
                    // class names; all other entries are skipped.
                    if (androidxStartup.equals(value)) {
                        Class componentClass = Class.forName(key);
                        // Classes that load but do not implement Component are ignored without any
                        // error.
                        if (Component.class.isAssignableFrom(componentClass)) {
                            discovered.add(componentClass);
                        }
                    }
                }
            } catch (ClassNotFoundException e) {
                throw new y_2(e);
            }
        }
    }
}
