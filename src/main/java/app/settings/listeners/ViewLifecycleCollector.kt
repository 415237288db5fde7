/*
 * Runs collectState through runWithLifecycle on the fragment's view lifecycle owner, building a
 * new collector each time the block runs.
 */
package app.settings.listeners

import app.lifecycle.runWithLifecycle
import com.ixvolix.newscreenrecorder.settings.core.ui.SettingsFragment

class ViewLifecycleCollector(private val settingsFragment: SettingsFragment) {

    suspend fun collectWhenStarted() {
        settingsFragment.viewLifecycleOwner
            .runWithLifecycle { SettingsStateCollector(settingsFragment).collectState() }
    }
}
