package app.recording.sort

import androidx.datastore.preferences.core.edit
import app.settings.DataStoreManager
import app.settings.datastore2
import com.ixvolix.newscreenrecorder.recording.recordingslist.viewmodel.VideosViewModel

internal suspend fun persistVideos(viewModel: VideosViewModel, value: Boolean) {
        // The layout flag is written inside one edit transaction; videoLayoutViewFlow then emits
        // it.
        viewModel.dataStoreManager.context.datastore2.edit {
            it[DataStoreManager.VIDEO_LAYOUT_VIEW] = value
        }
    }
