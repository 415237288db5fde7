/*
 * Hands the settings view model's uiState and the fragment's updateStateListener() to j,
 * suspending until that call returns.
 */
package app.settings.listeners

import com.ixvolix.newscreenrecorder.settings.core.ui.SettingsFragment
import com.bumptech.glide.j

class SettingsStateCollector(private val settingsFragment: SettingsFragment) {

    suspend fun collectState() {
        settingsFragment.viewModel.value
            .uiState
            .j(settingsFragment.updateStateListener())
    }
}
