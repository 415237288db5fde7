/*
 * Plays a Lottie animation after a premium purchase. When the animation ends, it navigates to the
 * premium home destination with a true argument and removes this screen from the back stack.
 * onCreateView inflates the binding, and onViewCreated then logs an event and attaches the end
 * listener. The remaining members send the fragment's context, layout inflater and view-model
 * factory through Hilt's FragmentComponentManager. Attaching creates one context wrapper, and
 * generatedComponent builds its component manager lazily under a lock.
 */
package com.ixvolix.newscreenrecorder.premium.ui.premium_purchased

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import bindings.CongratulationsBinding
import com.ixvolix.newscreenrecorder.R
import com.facebook.appevents.logEvent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import models.PremiumViewModel
import purchase.CongratulationsEntryPoint

class CongratulationsFragment : Fragment(), GeneratedComponentManager<Any> {
    private lateinit var binding: CongratulationsBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because getContext is overridden below, the logging call receives the Hilt context
        // wrapper rather than the bare host context.
        context?.let { it.logEvent("premium_congratulation_screen_oncreate") }
        // Leaves the screen once the animation has finished playing
        binding.lottieBackLayer.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                try {
                    val fragmentBoolDirections = CongratulationsFragmentDirections.actionBuyFragmentToPremiumHomeFragment(true)
                    // Popping congratulationsFragment inclusively removes this screen, so pressing
                    // back from premium home skips the finished animation.
                    val navOptions = NavOptions.Builder().setPopUpTo(R.id.congratulationsFragment, true).build()
                    findNavController().navigate(fragmentBoolDirections,navOptions)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned here, because onViewCreated reads the lateinit property and
        // would throw if it were still unset.
        binding = CongratulationsBinding.bind(inflater.inflate(R.layout.congratulations, container, false))
        return binding.root
    }
    /**
     * The view model is scoped to the host activity, so this fragment shares one instance with
     * other fragments in that activity.
     */
    private val viewModel by activityViewModels<PremiumViewModel>()
    /**
     * Holds the Hilt wrapper around the host context, created once by ensureComponentManager.
     */
    private var componentManager: ContextWrapper? = null
    /**
     * Holds the result of isFragmentGetContextFixDisabled; when true, getContext keeps returning
     * the wrapper even after the host context is gone.
     */
    private var contextReady = false
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager published by
     * another thread.
     */
    @Volatile
    private var generatedComponentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    /**
     * Makes inject run once, although both onAttach overloads call it.
     */
    private var injected = false

    // Hands out the Hilt context wrapper instead of the raw host context
    override fun getContext(): Context? {
        // Returns null only when the host context is null and contextReady is false. Otherwise it
        // returns the wrapper, creating it if needed.
        return if (super.getContext() == null && !contextReady) {
            null
        } else {
            this.ensureComponentManager()
            this.componentManager
        }
    }

    private fun ensureComponentManager() {
        // The first wrapper is kept for good, which is why onAttach(Activity) checks that it still
        // points at the same activity.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.ensureComponentManager()
        this.inject()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val manager = this.componentManager
        // Fails when a wrapper already exists around a different activity, that is, when the
        // fragment is attached to a second activity instance.
        Preconditions.checkState(
            manager == null || FragmentComponentManager.findActivity(manager) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        this.ensureComponentManager()
        this.inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflating with the cloned inflater gives views inflated for this fragment the Hilt
        // wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }


    /**
     * Wraps the default factory with Hilt's, so by-viewModels delegates on this fragment can
     * receive injected view models.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any {
        // Double-checked locking: the lock is taken only while no manager exists, and the second
        // check stops two threads from each creating one.
        if (generatedComponentManager == null) {
            synchronized(componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager  = FragmentComponentManager(this)
                }
            }
        }
        return generatedComponentManager!!.generatedComponent()
    }

    private fun inject() {
        // The second onAttach call finds injected already true and does nothing.
        if (!injected) {
            injected = true
            val hiltEntryPoint = generatedComponent() as CongratulationsEntryPoint
        }
    }
}
