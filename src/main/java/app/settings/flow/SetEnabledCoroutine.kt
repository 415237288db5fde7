package app.settings.flow

import androidx.datastore.preferences.core.edit
import app.settings.getDatastore2
import com.ixvolix.newscreenrecorder.settings.core.viewmodel.SettingsViewModel

/**
 * Writes through getDatastore2, so the value lands in that store and observers of it see the
 * change.
 */
private suspend fun setEnabledCoroutine(viewModel: SettingsViewModel, enabled: Boolean) {
    viewModel.dataStoreManager.context.getDatastore2().edit { preferences ->
        preferences[Constants.SHOW_FLOATING_CONTROLS_WHILE_RECORDING] = enabled
    }
}
