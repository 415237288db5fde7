/*
 * Supplies the Hilt dependency-injection plumbing shared by five fragment screens. The
 * constructor's type code picks which fragment class the instance is cast to during injection: 0
 * home, 1 video list, 2 screenshots, 3 main, and anything else trimming. On attach, the fragment
 * wraps its host context in a component context. It then injects once through a component manager
 * that is created lazily on first use. getContext, onGetLayoutInflater and generatedComponent all
 * go through that shared state, and apart from the injection step every type branch runs identical
 * code.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import app.callbacks2.MainFragment_GeneratedInjector;
import app.callbacks2.ScreenshotViewHolder;
import app.recordings.ui.VideoListFragment_GeneratedInjector;
import app.screenshots.ScreenshotFragment_GeneratedInjector;
import app.settings.SettingsRepository;
import app.solrora.ui.TrimVideoComponent;
import com.ixvolix.newscreenrecorder.home.ui.HomeFragment;
import com.ixvolix.newscreenrecorder.recording.recordingslist.ui.VideoListFragment;
import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment;
import com.ixvolix.newscreenrecorder.shared.MainFragment;
import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.ui.TrimVideoFragment;
import compat.DialogHolder;
import components.ComponentGeneratedHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import injection.HiltHelpers;

/**
 * Implements ComponentGeneratedHolder through generatedComponent, so lookups on this fragment
 * reach its own component. A subclass must pass the type code that matches its own class, or the
 * cast in injectFragment throws ClassCastException.
 */
public abstract class HiltFragmentBase extends Fragment implements ComponentGeneratedHolder {
    /**
     * Wrapper around the host context. It stays null until ensureComponentContext first runs while
     * the fragment is attached, and is then reused for the rest of the instance's life.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Holds what DialogHolder.isGetContextFixDisabled returned when the wrapper was made.
     * getContext reads it to decide whether to keep handing out the wrapper once the base context
     * is gone.
     */
    public boolean contextInitialized;
    /**
     * Fixed at construction; only injectFragment behaves differently depending on its value.
     */
    public final int type;
    /**
     * Volatile so the double-checked locking in the lazyComponent methods publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor for that double-checked locking; being final, every thread locks the same object.
     */
    public final Object lock = new Object();
    /**
     * Set before injection runs, so a second call from either onAttach overload, or from a later
     * re-attach, does nothing.
     */
    public boolean injected = false;

    public HiltFragmentBase(int type) {
        this.type = type;
    }

    /**
     * Builds the wrapper only once; later calls, including those from getContext and the second
     * onAttach path, return without replacing it. It must run after attach, because the wrapper is
     * built from super.getContext(), which is null before then.
     */
    public final void ensureComponentContext() {
        switch (type) {
            case 0:
                if (this.componentContext == null) {
                    this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
                    this.contextInitialized = DialogHolder.isGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 1:
                if (this.componentContext == null) {
                    this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
                    this.contextInitialized = DialogHolder.isGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 2:
                if (this.componentContext == null) {
                    this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
                    this.contextInitialized = DialogHolder.isGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 3:
                if (this.componentContext == null) {
                    this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
                    this.contextInitialized = DialogHolder.isGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            default:
                if (this.componentContext == null) {
                    this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
                    this.contextInitialized = DialogHolder.isGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
        }
    }


    /**
     * Builds a fresh manager bound to this fragment. getComponent calls it behind a null check, so
     * at most one manager is stored.
     */
    public final FragmentComponentManager createComponent() {
        switch (type) {
            case 0:
                return new FragmentComponentManager(this);
            case 1:
                return new FragmentComponentManager(this);
            case 2:
                return new FragmentComponentManager(this);
            case 3:
                return new FragmentComponentManager(this);
            default:
                return new FragmentComponentManager(this);
        }
    }


    /**
     * Returns the single stored manager, creating it on the first call. All five helpers share the
     * same field and lock, so the branch taken makes no difference to the result.
     */
    public final FragmentComponentManager getComponent() {
        switch (type) {
            case 0:
                return lazyComponent0();
            case 1:
                return lazyComponent1();
            case 2:
                return lazyComponent2();
            case 3:
                return lazyComponent3();
            default:
                return lazyComponent4();
        }
    }

    /**
     * The unsynchronized read skips the lock once the field is set. The second check inside the
     * lock stops two racing threads from each building a manager.
     */
    private FragmentComponentManager lazyComponent0() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponent();
                }
            }
        }
        return componentManager;
    }

    /**
     * Same double-checked pattern as lazyComponent0, on the same field and lock.
     */
    private FragmentComponentManager lazyComponent1() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponent();
                }
            }
        }
        return componentManager;
    }

    /**
     * Same double-checked pattern as lazyComponent0, on the same field and lock.
     */
    private FragmentComponentManager lazyComponent2() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponent();
                }
            }
        }
        return componentManager;
    }

    /**
     * Same double-checked pattern as lazyComponent0, on the same field and lock.
     */
    private FragmentComponentManager lazyComponent3() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponent();
                }
            }
        }
        return componentManager;
    }

    /**
     * Returns the component-wrapped context rather than the raw host. Example: before attach,
     * super.getContext() is null and the flag is false, so null comes back. After attach, the
     * first call builds the wrapper, and later calls while attached return that same object.
     */
    @Override
    public final Context getContext() {
        switch (type) {
            case 0:
                if (super.getContext() == null && !contextInitialized) {
                    return null;
                }
                ensureComponentContext();
                return componentContext;
            case 1:
                if (super.getContext() == null && !contextInitialized) {
                    return null;
                }
                ensureComponentContext();
                return componentContext;
            case 2:
                if (super.getContext() == null && !contextInitialized) {
                    return null;
                }
                ensureComponentContext();
                return componentContext;
            case 3:
                if (super.getContext() == null && !contextInitialized) {
                    return null;
                }
                ensureComponentContext();
                return componentContext;
            default:
                if (super.getContext() == null && !contextInitialized) {
                    return null;
                }
                ensureComponentContext();
                return componentContext;
        }
    }

    /**
     * Runs the one-time field injection for the concrete subclass chosen by type. It calls
     * generatedComponent, which builds the component manager if nothing has done so yet.
     */
    public final void injectFragment() {
        switch (type) {
            case 0:
                if (!injected) {
                    injected = true;
                    // Reaches the settings repository through the singleton component's provider
                    // and stores it in HomeFragment's dataStoreManager field. This is the only
                    // branch that assigns a field.
                    SettingsRepository settingsRepository = (SettingsRepository) ((ScreenshotViewHolder) (HomeFragmentInjector) generatedComponent()).singletonComponent.settingsRepositoryProvider.get();
                    ((HomeFragment) this).dataStoreManager = settingsRepository;
                    return;
                }
                return;
            case 1:
                if (!injected) {
                    injected = true;
                    VideoListFragment_GeneratedInjector videoListInjector = (VideoListFragment_GeneratedInjector) generatedComponent();
                    VideoListFragment videoListFragment = (VideoListFragment) this;
                    // Here and in the next three branches no field is assigned; calling getClass()
                    // on the component throws NullPointerException only if it is null.
                    videoListInjector.getClass();
                    return;
                }
                return;
            case 2:
                if (!injected) {
                    injected = true;
                    ScreenshotFragment_GeneratedInjector screenshotInjector = (ScreenshotFragment_GeneratedInjector) generatedComponent();
                    ScreenshotFragment screenshotFragment = (ScreenshotFragment) this;
                    screenshotInjector.getClass();
                    return;
                }
                return;
            case 3:
                if (!injected) {
                    injected = true;
                    MainFragment_GeneratedInjector mainInjector = (MainFragment_GeneratedInjector) generatedComponent();
                    MainFragment mainFragment = (MainFragment) this;
                    mainInjector.getClass();
                    return;
                }
                return;
            default:
                if (!injected) {
                    injected = true;
                    TrimVideoComponent trimVideoComponent = (TrimVideoComponent) generatedComponent();
                    TrimVideoFragment trimVideoFragment = (TrimVideoFragment) this;
                    trimVideoComponent.getClass();
                    return;
                }
                return;
        }
    }

    /**
     * Hands the superclass's default factory to HiltHelpers.getFragmentFactory. ViewModels
     * requested through the default factory on this fragment therefore go through that helper.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (type) {
            case 0:
                return HiltHelpers.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return HiltHelpers.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return HiltHelpers.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return HiltHelpers.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return HiltHelpers.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Delegates to the lazily created manager, so whichever call comes first, from injection or
     * elsewhere, is the one that builds it.
     */
    @Override
    public final Object generatedComponent() {
        switch (type) {
            case 0:
                return getComponent().generatedComponent();
            case 1:
                return getComponent().generatedComponent();
            case 2:
                return getComponent().generatedComponent();
            case 3:
                return getComponent().generatedComponent();
            default:
                return getComponent().generatedComponent();
        }
    }

    /**
     * Legacy attach path. The state check compares the activity behind an existing wrapper with
     * the new one: a first attach passes because the wrapper is still null, and a re-attach to the
     * same activity passes. An attach to a different activity fails, because the stored wrapper
     * would still point at the old host.
     */
    @Override
    public final void onAttach(Activity activity) {
        switch (type) {
            case 0:
                super.onAttach(activity);
                boolean z = true;
                if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
                    z = false;
                }
                HiltHelpers.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // Both steps are idempotent, so running them again from the Context overload
                // changes nothing.
                ensureComponentContext();
                injectFragment();
                return;
            case 1:
                super.onAttach(activity);
                boolean z2 = true;
                if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
                    z2 = false;
                }
                HiltHelpers.checkState(z2, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentContext();
                injectFragment();
                return;
            case 2:
                super.onAttach(activity);
                boolean z4 = true;
                if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
                    z4 = false;
                }
                HiltHelpers.checkState(z4, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentContext();
                injectFragment();
                return;
            case 3:
                super.onAttach(activity);
                boolean z6 = true;
                if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
                    z6 = false;
                }
                HiltHelpers.checkState(z6, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentContext();
                injectFragment();
                return;
            default:
                super.onAttach(activity);
                boolean z8 = true;
                if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
                    z8 = false;
                }
                HiltHelpers.checkState(z8, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentContext();
                injectFragment();
                return;
        }
    }

    private FragmentComponentManager lazyComponent4() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponent();
                }
            }
        }
        return componentManager;
    }

    /**
     * Views inflated for this fragment get a cloned inflater whose context is a wrapper tied to
     * this fragment, so they can reach the fragment's component and not only the activity's.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        switch (type) {
            case 0:
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
            case 1:
                LayoutInflater onGetLayoutInflater2 = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater2.cloneInContext(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater2, this));
            case 2:
                LayoutInflater onGetLayoutInflater3 = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater3.cloneInContext(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater3, this));
            case 3:
                LayoutInflater onGetLayoutInflater4 = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater4.cloneInContext(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater4, this));
            default:
                LayoutInflater onGetLayoutInflater5 = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater5.cloneInContext(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater5, this));
        }
    }

    /**
     * Main attach path. The base attach runs first so that super.getContext() is set before the
     * wrapper is built from it; injection then happens once.
     */
    @Override
    public final void onAttach(Context context) {
        switch (type) {
            case 0:
                super.onAttach(context);
                ensureComponentContext();
                injectFragment();
                return;
            case 1:
                super.onAttach(context);
                ensureComponentContext();
                injectFragment();
                return;
            case 2:
                super.onAttach(context);
                ensureComponentContext();
                injectFragment();
                return;
            case 3:
                super.onAttach(context);
                ensureComponentContext();
                injectFragment();
                return;
            default:
                super.onAttach(context);
                ensureComponentContext();
                injectFragment();
                return;
        }
    }
}
