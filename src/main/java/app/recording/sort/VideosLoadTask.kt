/*
 * Forwards each stored layout type to the view model's layout channel; collectLatest cancels a
 * send that is still suspended when a newer value arrives.
 */
package app.recording.sort

import com.ixvolix.newscreenrecorder.recording.recordingslist.viewmodel.VideosViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun loadVideos(viewModel: VideosViewModel) {
        viewModel.dataStoreManager.videosLayoutTypeFlow.collectLatest { videoLayoutView ->
            viewModel.channelLayoutView.send(videoLayoutView)
        }
    }
