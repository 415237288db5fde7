/*
 * Inflates and binds a video-selection screen, then starts a coroutine on the view's lifecycle and
 * sets a click listener on the select-videos button. It also holds Hilt plumbing: a wrapped
 * context built lazily by ensureContextWrapper, a component manager created once under a lock by
 * generatedComponent, and a layout inflater cloned into a wrapped context. Both onAttach overloads
 * build the wrapper and cast the component to the fragment's injector, but only on the first
 * attach, which injectedOnAttach records. The view model comes from viewModels(), which reads the
 * overridden defaultViewModelProviderFactory.
 */
package com.ixvolix.newscreenrecorder.trimming.videoselection.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import bindings.PremiumUnlockedBinding
import bindingutil.ViewBindings
import clicks.FragmentClickListener
import components.GeneratedComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import trimselection.TrimVideoSelectionFragmentInjector
import trimselection.ViewLifecycleBlock
import trimviewmodel.TrimVideoSelectionViewModel

class TrimVideoSelectionFragment : Fragment(), GeneratedComponentManager {
    /**
     * Set only when onCreateView finds every required view; onViewCreated dereferences it with !!,
     * so it relies on that having succeeded.
     */
    var binding: PremiumUnlockedBinding? = null

    var contextWrapper: ViewComponentManager.FragmentContextWrapper? = null
    /**
     * Set only at the moment the wrapper is built, so a true value means contextWrapper already
     * exists.
     */
    var contextWrapperReady = false

    val componentLock = Any()

    /**
     * Volatile so a thread reading outside the lock in generatedComponent sees a fully assigned
     * manager.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null

    /**
     * Shared by both onAttach overloads so the injector cast runs once even when both are called
     * for one attach.
     */
    var injectedOnAttach = false
    val viewModel: TrimVideoSelectionViewModel by viewModels()

    /**
     * Builds the wrapper only once; later calls do nothing, so it stays bound to the first base
     * context. It reads super.getContext() because the overridden getContext would call back into
     * this method.
     */
    fun ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = ViewComponentManager.FragmentContextWrapper(super.getContext(), this)
            contextWrapperReady = com.facebook.applinks.b.l(super.getContext())
        }
    }

    /**
     * Double-checked locking: the outer null check skips the lock once the manager exists, and the
     * inner one stops two threads that both saw null from each creating a manager.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    this.componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Returns null only when the base context is gone and no wrapper was ever built. After detach,
     * a wrapper built earlier is still returned, because ensureContextWrapper leaves an existing
     * wrapper alone.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextWrapperReady) {
            return null
        }
        ensureContextWrapper()
        return contextWrapper
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = android.support.v4.media.session.b.h(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        if (!injectedOnAttach) {
            this.injectedOnAttach = true
            // Resolves the component as this fragment's injector
            (generatedComponent() as TrimVideoSelectionFragmentInjector).javaClass
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558585, container, false)
        // Holds the id being looked up; each success advances it, so on an early exit it names the
        // view that was missing.
        var missingId = 2131362745
        // Binds the views; a missing one leaves the loop and is reported below
        run {
            val loading = ViewBindings.findChildViewById(2131362745, view) as ProgressBar? ?: return@run
            missingId = 2131363034
            val loadingImg = ViewBindings.findChildViewById(2131363034, view) as ImageView? ?: return@run
            missingId = 2131363467
            // This lookup and the next only check that the view exists; their results are not kept
            // in the binding.
            ViewBindings.findChildViewById(2131363467, view) as TextView? ?: return@run
            missingId = 2131363547
            ViewBindings.findChildViewById(2131363547, view) as ConstraintLayout? ?: return@run
            missingId = 2131363769
            val videosRv = ViewBindings.findChildViewById(2131363769, view) as RecyclerView? ?: return@run
            val root = view as ConstraintLayout
            binding = PremiumUnlockedBinding(root, loading, loadingImg, videosRv, 20)
            return root
        }
        // Reached only when a lookup returned null; the id is turned into its resource name for
        // the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning with a wrapped context makes views inflated through this inflater receive the
        // wrapper instead of the plain activity context.
        return inflater.cloneInContext(ViewComponentManager.FragmentContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the view lifecycle, so the coroutine is cancelled when the view is destroyed
        // rather than when the fragment is.
        getViewLifecycleOwner().lifecycleScope.launch(Dispatchers.Main, block = ViewLifecycleBlock(this, null))
        binding!!.selectVideosButton.setOnClickListener(FragmentClickListener(this, 20))
    }

    /**
     * The condition passed with this message holds on a first attach, when no wrapper exists yet,
     * or when the existing wrapper resolves to the same activity. It fails when the fragment is
     * attached again to a different activity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        com.facebook.applinks.b.d(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextWrapper()
        if (!injectedOnAttach) {
            this.injectedOnAttach = true
            (generatedComponent() as TrimVideoSelectionFragmentInjector).javaClass
        }
    }
}
