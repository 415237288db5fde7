/*
 * Stores the query string as the light/dark mode setting through the view model's data-store
 * manager.
 */
package homequery

import com.ixvolix.newscreenrecorder.shared.viewmodel.HomeViewModel

class HomeQueryCoroutine(private val model: HomeViewModel, private val query: String) {
    suspend fun run() {
        model.dataStoreManager.setLightDarkMode(query)
    }
}
