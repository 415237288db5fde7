/*
 * Turns the floating-controls setting on through the home fragment's data store manager.
 */
package app.home

import com.ixvolix.newscreenrecorder.home.ui.HomeFragment

object HomeRefreshJob {

    suspend fun run(fragment: HomeFragment) {

        fragment.dataStoreManager.setToggleFloatingControls(true)
    }
}
