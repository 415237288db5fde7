package app.recording.ui

import com.ixvolix.newscreenrecorder.recording.core.ProjectionActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ProjectionLifecycleCollector(private val activity: ProjectionActivity) {

    suspend fun collectState() {
        // The state is collected while the activity is started, not for its whole lifetime.
        this@ProjectionLifecycleCollector.activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            this@ProjectionLifecycleCollector.activity.viewModelLazy.value.state.collect { (ApplyRecordingSettingsAction(2, null) as suspend (Any?) -> Unit)(it) }
        }
    }

}
