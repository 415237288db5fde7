/*
 * Passes each given video's path to deleteVideoFile inside the view model's coroutine scope, then
 * reloads data on the main dispatcher. Any exception stops the loop, is printed and cancels that
 * coroutine, so loadData is skipped.
 */
package app.solrora.ui

import androidx.lifecycle.viewModelScope
import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.ui.TrimVideoFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.VideoItem

fun TrimVideoFragment.deleteVideoFiles(videos: ArrayList<VideoItem>) {
    viewModel.viewModelScope.launch {
        try {
            videos.forEach { video ->
                deleteVideoFile(requireContext(), File(video.path))
            }
            withContext(Dispatchers.Main) {
                viewModel.loadData()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            cancel()
        }
    }
}
