package app.settings.listeners

import android.app.Dialog
import com.ixvolix.newscreenrecorder.settings.core.ui.SettingsFragment

class LightThemeSelector(
    private val settingsFragment: SettingsFragment,
    private val dialog: Dialog
) {

    suspend fun selectTheme() {
        // The mode is written before the dialog is dismissed, so dismissal happens only once the
        // suspend call returns.
        settingsFragment.getDataStoreManager().setLightDarkMode("LIGHT")
        dialog.dismiss()
    }
}
