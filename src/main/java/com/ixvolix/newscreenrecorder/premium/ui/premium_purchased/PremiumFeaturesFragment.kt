/*
 * Shows a list of premium benefits with a close button that pops the back stack, and logs
 * lifecycle events named after the screen that opened it. The origin is read from fromFragment in
 * the activity-scoped PremiumViewModel. "from_home" selects the home event names, and any other
 * value selects the settings names. onDestroy resets fromFragment to "no_destination", so a later
 * visit logs as settings unless the opener sets it again. Context, inflater and view-model factory
 * go through Hilt's FragmentComponentManager, as in CongratulationsFragment.
 */
package com.ixvolix.newscreenrecorder.premium.ui.premium_purchased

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
import androidx.navigation.fragment.findNavController
import com.ixvolix.newscreenrecorder.R
import com.facebook.appevents.logEvent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import models.PremiumViewModel
import purchase.PremiumFeaturesEntryPoint
import screens.PremiumFeaturesBinding

class PremiumFeaturesFragment : Fragment(), GeneratedComponentManager<Any> {
    private lateinit var binding: PremiumFeaturesBinding
    /**
     * Activity-scoped, so fromFragment set by the opening screen is visible here and the reset in
     * onDestroy is seen by the rest of the activity.
     */
    private val viewModel by activityViewModels<PremiumViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnclose.setOnClickListener {
            // Returns to whichever destination sits below this one, with no arguments.
            findNavController().popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned before onViewCreated, which reads the lateinit binding to wire the close
        // button.
        binding = PremiumFeaturesBinding.bind(inflater.inflate(R.layout.premium_features, container, false))
        return binding.root
    }
    private var componentManager: ContextWrapper? = null
    /**
     * Stores isFragmentGetContextFixDisabled; when true, getContext still returns the wrapper
     * after the host context becomes null.
     */
    private var contextReady = false
    @Volatile
    private var generatedComponentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    // Hands out the Hilt context wrapper instead of the raw host context
    override fun getContext(): Context? {
        // Null only if the host context is null and contextReady is false. Otherwise it returns
        // the wrapper, building it on first use.
        return if (super.getContext() == null && !contextReady) {
            null
        } else {
            this.ensureComponentManager()
            this.componentManager
        }
    }

    private fun ensureComponentManager() {
        // Built once, so later attaches reuse the wrapper around the first host context.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.ensureComponentManager()
        // inject is guarded by injected, so calls from both onAttach overloads run it once.
        this.inject()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val manager = this.componentManager
        // Throws when an existing wrapper belongs to a different activity than the one now
        // attaching.
        Preconditions.checkState(
            manager == null || FragmentComponentManager.findActivity(manager) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        this.ensureComponentManager()
        this.inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated for this fragment receive the Hilt wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Any value other than exactly "from_home", including "no_destination", takes the
            // settings branch. For example, reopening after onDestroy without setting fromFragment
            // logs settings_benifits_scrn_oncreate.
            if(viewModel.fromFragment == "from_home") {
                it.logEvent("home_benifits_scrn_oncreate")
            } else {
                it.logEvent("settings_benifits_scrn_oncreate")
            }
        }
    }

    /**
     * Uses the same origin test as onCreate, so resume events match the create event of this
     * visit.
     */
    override fun onResume() {
        super.onResume()
        activity?.let {
            if(viewModel.fromFragment == "from_home") {
                it.logEvent("home_benifits_scrn_onresume")
            } else {
                it.logEvent("settings_benifits_scrn_onresume")
            }
        }
    }

    /**
     * Logging is skipped when the fragment has no activity.
     */
    override fun onPause() {
        super.onPause()
        activity?.let {
            if(viewModel.fromFragment == "from_home") {
                it.logEvent("home_benifits_scrn_onpause")
            } else {
                it.logEvent("settings_benifits_scrn_onpause")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the pause logging, so every event of this visit has already used the original
        // origin before it is cleared.
        viewModel.fromFragment = "no_destination"
    }

    /**
     * Wraps the default factory so Hilt can supply view models created for this fragment.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any {
        // Checked again inside the lock, so only one FragmentComponentManager is created even if
        // threads race.
        if (generatedComponentManager == null) {
            synchronized(componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = FragmentComponentManager(this)
                }
            }
        }
        return generatedComponentManager!!.generatedComponent()
    }

    private fun inject() {
        // Set before the cast, so the body is not repeated even if the cast throws.
        if (!injected) {
            injected = true
            val hiltEntryPoint = generatedComponent() as PremiumFeaturesEntryPoint
        }
    }
}
