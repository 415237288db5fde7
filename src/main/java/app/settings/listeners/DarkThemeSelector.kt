/*
 * Stores DARK as the light/dark mode through the settings fragment's dataStoreManager, then
 * dismisses the theme dialog; it runs as a suspend block taking a CoroutineScope.
 */
package app.settings.listeners

import android.app.Dialog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.ixvolix.newscreenrecorder.settings.core.ui.SettingsFragment

class DarkThemeSelector(
    private val settingsFragment: SettingsFragment,
    private val dialog: Dialog,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    /** ThemeOptionClickListener launches the selector as the coroutine's block. */
    override suspend fun invoke(scope: CoroutineScope) = selectTheme()

    /**
     * dismiss() runs only after setLightDarkMode returns, so a thrown error leaves the dialog
     * open.
     */
    suspend fun selectTheme() {
        settingsFragment.dataStoreManager.setLightDarkMode("DARK")
        dialog.dismiss()
    }
}
