/*
 * Maps each Preferences emission of the wrapped flow to one key's value, so collectors see the
 * current value and then one value per later emission. key() and default() both branch on the
 * selector fixed at construction; any selector outside 1..18 reads toggleFloatingControlsKey.
 */
package callbacks

import androidx.datastore.preferences.core.Preferences
import app.settings.SettingsKt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * One setting of the "settings" store as a flow: for its selector (1..19, as SettingsRepository
 * assigns them), each stored [Preferences] maps to that key's value, or to its default while
 * nothing is stored under the key.
 */
class SettingsFlow<T>(private val data: Flow<Preferences>, private val selector: Int) : Flow<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) =
        data.map { prefs -> (prefs[key()] ?: default()) as T }.collect(collector)

    private fun key(): Preferences.Key<*> = when (selector) {
        1 -> SettingsKt.ssSortByKey
        2 -> SettingsKt.ssSortTypeKey
        3 -> SettingsKt.trimmedSortByKey
        4 -> SettingsKt.trimmedSortTypeKey
        5 -> SettingsKt.showIntroDialogsKey
        6 -> SettingsKt.videosLayoutTypeKey
        7 -> SettingsKt.ssLayoutTypeKey
        8 -> SettingsKt.solroRaLayoutTypeKey
        9 -> SettingsKt.frameRateKey
        10 -> SettingsKt.showFloatingControlsWhileRecordingKey
        11 -> SettingsKt.enableMicKey
        12 -> SettingsKt.enableMuteKey
        13 -> SettingsKt.resolutionKey
        14 -> SettingsKt.enableSystemAudioKey
        15 -> SettingsKt.micAndInternalAudioKey
        16 -> SettingsKt.sortByKey
        17 -> SettingsKt.sortTypeKey
        18 -> SettingsKt.lightDarkModeKey
        else -> SettingsKt.toggleFloatingControlsKey
    }

    /**
     * Unlisted selectors, such as 6, 12, 14 and 19, default to false while unset.
     */
    private fun default(): Any = when (selector) {
        1, 3, 16 -> "NAME"
        2, 4, 17 -> "ASCENDING"
        5, 10, 11 -> true
        9 -> "DEFAULT_FPS"
        13 -> "DEFAULT_RES"
        18 -> "SYSTEM"
        else -> false
    }
}
