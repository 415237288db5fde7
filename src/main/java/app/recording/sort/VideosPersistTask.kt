package app.recording.sort

import app.settings.setVideosLayoutType
import com.ixvolix.newscreenrecorder.recording.recordingslist.viewmodel.VideosViewModel

internal suspend fun persistVideos(viewModel: VideosViewModel, value: Boolean) {
        // The layout flag is written inside one edit transaction; videosLayoutTypeFlow then emits
        // it.
        viewModel.dataStoreManager.setVideosLayoutType(value)
    }
