package app.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/** The recordings list's grid/list choice; no edit block of its own exists for this key. */
@Suppress("UNCHECKED_CAST")
suspend fun SettingsRepository.setVideosLayoutType(value: Boolean) {
    (SettingsKt.getDatastore(context) as DataStore<Preferences>).edit { it[SettingsKt.videosLayoutTypeKey as Preferences.Key<Boolean>] = value }
}
