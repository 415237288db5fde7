/*
 * Key and direction travel as a pair: the single edit writes both keys in one transaction. Reading
 * maps the stored direction to a Boolean that is true only for exactly ASCENDING, so any other
 * stored string reads as descending.
 */
package app.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// The screenshot sort dialog's view of the ssSortBy / ssSortType settings.

val SettingsRepository.isAscendingFlow: Flow<Boolean> get() = ssSortTypeFlow.map { it == "ASCENDING" }

val SettingsRepository.sortKeyFlow: Flow<String> get() = ssSortByFlow

@Suppress("UNCHECKED_CAST")
suspend fun SettingsRepository.saveSortOptions(sortKey: String, isAscending: Boolean) {
    (SettingsKt.getDatastore(context) as DataStore<Preferences>).edit {
        it[SettingsKt.ssSortByKey as Preferences.Key<String>] = sortKey
        it[SettingsKt.ssSortTypeKey as Preferences.Key<String>] = if (isAscending) "ASCENDING" else "DESCENDING"
    }
}
