/*
 * Each setter passes its key and value to the private write helper, which opens one edit
 * transaction on the shared DataStore and stores the value under the key cast to the value's type.
 * That cast is unchecked, so the stored type depends on each setter handing over the Boolean or
 * String its key expects.
 */
package app.recordings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.settings.SettingsKt
import app.settings.SettingsRepository
import kotlinx.coroutines.flow.map

// The list settings SettingsRepository has no setter for: the grid/list choice of the recordings
// (videosLayoutType) and trimmed lists (solroRaLayoutType) and the trimmed list's sort
// (trimmedSortBy, trimmedSortType), written to the same "settings" DataStore.

@Suppress("UNCHECKED_CAST")
private suspend fun <T> SettingsRepository.write(key: Preferences.Key<*>, value: T) {
    (SettingsKt.getDatastore(context) as DataStore<Preferences>).edit { it[key as Preferences.Key<T>] = value }
}

suspend fun SettingsRepository.setVideosLayoutType(grid: Boolean) = write(SettingsKt.videosLayoutTypeKey, grid)

suspend fun SettingsRepository.setSolroRaLayoutType(grid: Boolean) = write(SettingsKt.solroRaLayoutTypeKey, grid)

suspend fun SettingsRepository.setTrimmedSortBy(sortBy: String) = write(SettingsKt.trimmedSortByKey, sortBy)

suspend fun SettingsRepository.setTrimmedSortType(sortType: String) = write(SettingsKt.trimmedSortTypeKey, sortType)

// The trimmed sort dialog reads the same two settings: ascending unless DESCENDING is stored.
val SettingsRepository.getSortOrder get() = trimmedSortTypeFlow.map { it != "DESCENDING" }

/**
 * The stored sort key passes through as is; its value while unset is decided by trimmedSortByFlow.
 */
val SettingsRepository.getSortKey get() = trimmedSortByFlow
