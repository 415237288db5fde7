package app.recording.ui

import com.ixvolix.newscreenrecorder.recording.core.ProjectionActivity
import com.bumptech.glide.d_2

class ProjectionLifecycleCollector(private val activity: ProjectionActivity) {

    suspend fun collectState() {
        // The state collection runs inside a0.c_2.y0 bound to the activity rather than starting
        // directly.
        a0.c_2.y0(this@ProjectionLifecycleCollector.activity) {
            this@ProjectionLifecycleCollector.activity.viewModelLazy.value.state.collect(ApplyRecordingSettingsAction(2, null))
        }
    }

}
