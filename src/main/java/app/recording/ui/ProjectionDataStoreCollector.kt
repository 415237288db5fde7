package app.recording.ui

import com.ixvolix.newscreenrecorder.recording.core.ProjectionActivity
import com.bumptech.glide.d_2

class ProjectionDataStoreCollector(
    private val activity: ProjectionActivity
) {
    /**
     * Suspends while the mute flow is collected, handing each value to
     * RequestRecordAudioPermission.
     */
    suspend fun collectMuteSetting() {
        activity.dataStoreManager.enableMuteFlow.collect(RequestRecordAudioPermission(activity, null))
    }
}
