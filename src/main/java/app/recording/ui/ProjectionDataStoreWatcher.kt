/*
 * Collects the mute setting flow into EnsureRecordAudioPermission, suspending while collection
 * lasts.
 */
package app.recording.ui

import com.ixvolix.newscreenrecorder.recording.core.ProjectionActivity
import com.bumptech.glide.d_2

class ProjectionDataStoreWatcher(private val activity: ProjectionActivity) {

    suspend fun watchMuteSetting() {
        activity.dataStoreManager.enableMuteFlow.collect(EnsureRecordAudioPermission(activity, null))
    }
}
