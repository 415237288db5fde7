/*
 * Abstract base activity that provides Hilt injection for several concrete activities, with
 * componentKind set once in the constructor. The constructor registers a ContextAvailableListener.
 * inject fetches the generated component and, for kind 0 and kinds above 1, stores a
 * SettingsRepository on the subclass, casting this to the class that kind expects. The component
 * comes from an ActivityComponentManager created lazily with double-checked locking on
 * componentLock, and getDefaultViewModelProviderFactory wraps the superclass factory in a
 * HiltViewModelFactory.
 */
package app.recording.ui;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ixvolix.newscreenrecorder.recording.core.ProjectionActivity;
import com.ixvolix.newscreenrecorder.tool.ToolsDialogActivity;

import component.ComponentGeneratedHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import factory.FactoryDependencies;

import listeners.ContextAvailableListener;

import lookup.ViewModelLookup;

import app.callbacks2.ActivityComponentHolder;
import app.callbacks2.AnalyticsBaseActivity;
import app.callbacks2.ViewModelComponentImpl;

import modules.ViewModelFactoryModule;

import app.settings.SettingsRepository;

import app.tool.listeners.ToolsComponentHolder;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import viewmodel.ViewModelFactoryEntryPoint;

import java.util.Objects;
import java.util.Set;

public abstract class GeneratedHiltActivity extends AppCompatActivity implements ComponentGeneratedHolder {
    /**
     * Lock object for the first creation of componentManager; being final, it is the same object
     * for every thread.
     */
    public final Object componentLock;
    /**
     * volatile lets the unlocked first check in the double-checked creation see a fully built
     * manager written by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    // Selects which concrete activity this shared base injects.
    public final int componentKind;
    /**
     * Starts false and is set true on the first inject call, so later calls do nothing.
     */
    public boolean injected;

    public GeneratedHiltActivity(int kind) {
        componentLock = new Object();
        componentKind = kind;
        injected = false;

        // Gives the listener its own kind code: 1 maps to 2, 2 maps to 4, and 0 or any other value
        // maps to 1.
        switch (kind) {
            case 1:
                addOnContextAvailableListener(new ContextAvailableListener(this, 2));
                break;
            case 2:
                injected = false;
                addOnContextAvailableListener(new ContextAvailableListener(this, 4));
                break;
            case 0:
            default:
                injected = false;
                addOnContextAvailableListener(new ContextAvailableListener(this, 1));
                break;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // All three cases build the same factory: the superclass's default factory plus the keys
        // set and factory module from the ViewModelFactoryEntryPoint found for this activity.
        // requireNonNull throws NullPointerException if the default factory is null.
        switch (componentKind) {
            case 1: {
                ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
                FactoryDependencies fd = ((ViewModelComponentImpl) (ViewModelFactoryEntryPoint) ViewModelLookup.getEntryPoint(this, ViewModelFactoryEntryPoint.class))
                        .createViewModelFactory();
                return new HiltViewModelFactory((Set) fd.keys,
                        Objects.requireNonNull(defaultFactory),
                        (ViewModelFactoryModule) fd.factoryModule);
            }
            case 2: {
                ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
                FactoryDependencies fd = ((ViewModelComponentImpl) (ViewModelFactoryEntryPoint) ViewModelLookup.getEntryPoint(this, ViewModelFactoryEntryPoint.class))
                        .createViewModelFactory();
                return new HiltViewModelFactory((Set) fd.keys,
                        Objects.requireNonNull(defaultFactory),
                        (ViewModelFactoryModule) fd.factoryModule);
            }
            case 0:
            default: {
                ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
                FactoryDependencies fd = ((ViewModelComponentImpl) (ViewModelFactoryEntryPoint) ViewModelLookup.getEntryPoint(this, ViewModelFactoryEntryPoint.class))
                        .createViewModelFactory();
                return new HiltViewModelFactory((Set) fd.keys,
                        Objects.requireNonNull(defaultFactory),
                        (ViewModelFactoryModule) fd.factoryModule);
            }
        }
    }

    /**
     * Because of the injected flag, only the first call per instance fetches the component and
     * assigns fields.
     */
    public void inject() {
        switch (componentKind) {
            case 0:
                if (!injected) {
                    injected = true;
                    // Kind 0 expects this to be a ProjectionActivity; the repository comes from
                    // the singleton component's settingsRepositoryProvider.
                    ProjectionActivityInjector component = (ProjectionActivityInjector) generatedComponent();
                    ((ProjectionActivity) this).settingsRepository = (SettingsRepository) ((ViewModelComponentImpl) component).singletonComponent.settingsRepositoryProvider.get();
                }
                break;
            case 1:
                if (!injected) {
                    injected = true;
                    ActivityComponentHolder component = (ActivityComponentHolder) generatedComponent();
                    AnalyticsBaseActivity activity = (AnalyticsBaseActivity) this;
                    // Kind 1 assigns no field; getClass only throws NullPointerException if the
                    // component is null.
                    component.getClass();
                }
                break;
            default:
                if (!injected) {
                    injected = true;
                    // Any kind other than 0 and 1 expects a ToolsDialogActivity and stores the
                    // repository in its pendingJob field.
                    ToolsComponentHolder component = (ToolsComponentHolder) generatedComponent();
                    ((ToolsDialogActivity) this).pendingJob = (SettingsRepository) ((ViewModelComponentImpl) component).singletonComponent.settingsRepositoryProvider.get();
                }
                break;
        }
    }

    @Override
    public final Object generatedComponent() {
        switch (componentKind) {
            case 1:
                return componentManager().generatedComponent();
            case 2:
                return componentManager().generatedComponent();
            case 0:
            default:
                return componentManager().generatedComponent();
        }
    }

    /**
     * Every kind reaches the same double-checked creation, through a helper or inline, so
     * concurrent calls create at most one manager per instance.
     */
    public final ActivityComponentManager componentManager() {
        switch (componentKind) {
            case 1:
                return getComponentManagerSafe();
            case 2:
                // The outer check skips the lock once the manager exists; the inner check, under
                // the lock, stops two threads that both saw null from each creating a manager.
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
            case 0:
            default:
                return getComponentManagerSync();
        }
    }

    private final ActivityComponentManager getComponentManagerSafe() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private final ActivityComponentManager getComponentManagerSync() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Within this class it is called only under componentLock, and the caller stores the result in
     * componentManager.
     */
    public final ActivityComponentManager createComponentManager() {
        switch (componentKind) {
            case 1:
                return new ActivityComponentManager((Activity) this);
            case 2:
                return new ActivityComponentManager((Activity) this);
            case 0:
            default:
                return new ActivityComponentManager((Activity) this);
        }
    }
}
