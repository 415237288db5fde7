/*
 * Sets the loading flag, then for each video list the repository emits, publishes it, clears the
 * flag and updates folder names and thumbnails. It suspends until the repository flow completes.
 */
package app.recording.sort

import com.ixvolix.newscreenrecorder.recording.recordingslist.viewmodel.VideosViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun refreshVideosTask(viewModel: VideosViewModel, folderName: String, refreshThumbNail: Boolean) {
        try {
            viewModel.isLoading.value = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        viewModel.repository.loadVideos().collectLatest {
            viewModel._videos.value = it
            viewModel.isLoading.value = false
            viewModel.getVideoFolderNames(it)
            viewModel.solroRaThumbNail(folderName, refreshThumbNail)
        }
    }
