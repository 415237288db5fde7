package app.recording.ui

import com.ixvolix.newscreenrecorder.recording.core.ProjectionActivity
import com.bumptech.glide.d_2

class ProjectionDataStoreCollector(
    private val activity: ProjectionActivity
) {
    /**
     * Suspends while the microphone flow is collected, handing each value to
     * RequestRecordAudioPermission.
     */
    suspend fun collectMuteSetting() {
        activity.dataStoreManager.enableMicFlow.collect { (RequestRecordAudioPermission(activity, null) as suspend (Any?) -> Unit)(it) }
    }
}
