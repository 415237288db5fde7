/*
 * Service base that lazily builds a Hilt ServiceComponentManager and, on the first onCreate, takes
 * the settings repository from the singleton component and stores it on the Recorder subclass
 * before Service.onCreate runs.
 */
package app.recorder;

import android.app.Service;

import app.callbacks2.ServiceComponentImpl;
import app.settings.SettingsRepository;

import com.obbetor.screen_recorder.Recorder;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import gf.b_2;

public abstract class HiltService extends Service implements b_2 {

    /**
     * volatile, so a thread that sees it non-null outside the lock sees a fully built manager.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Guards against a second injection if onCreate runs again on the same instance.
     */
    public boolean injected = false;

    // Creates the component manager once, with double-checked locking.
    @Override
    public final Object c() {
        if (this.componentManager == null)  {
            Object lock = this.lock;
            synchronized (lock)  {
                if (componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            RecorderInjector injector = (RecorderInjector) c();
            ((Recorder) this).settingsRepository = (SettingsRepository) ((ServiceComponentImpl) injector).singletonComponent.settingsRepositoryProvider.get();
        }
        super.onCreate();
    }
}
