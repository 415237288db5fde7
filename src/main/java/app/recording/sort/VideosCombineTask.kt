/*
 * Combines the stored sort choice with the media-only flag into a VideosQuery and passes each one
 * to an EventDispatcher of kind 0, which launches a refresh. combine emits only once both flows
 * have a value, then on every change of either, and this call suspends while collection runs.
 */
package app.recording.sort

import app.settings.DataStoreManager
import app.settings.RecSort
import com.ixvolix.newscreenrecorder.recording.recordingslist.viewmodel.VideosViewModel
import kotlinx.coroutines.flow.combine

internal suspend fun combineVideos(viewModel: VideosViewModel) {

        combine(
            viewModel.dataStoreManager.recSortFlow,
            viewModel.dataStoreManager.showOnlyMediaFilesFlow,
            { sort: RecSort, showOnlyMediaFiles: Boolean ->
                val sortOrder: String = when (sort) {
                    RecSort.Video_Name_Asc -> DataStoreManager.Companion.SORT_BY_VIDEO_NAME_ASC
                    RecSort.Video_Name_Desc -> DataStoreManager.Companion.SORT_BY_VIDEO_NAME_DESC
                    RecSort.Creation_Time_Desc -> DataStoreManager.Companion.SORT_BY_CREATION_TIME_DESC
                    RecSort.Creation_Time_Asc -> DataStoreManager.Companion.SORT_BY_CREATION_TIME_ASC
                    RecSort.Video_Size_Asc -> DataStoreManager.Companion.SORT_BY_VIDEO_SIZE_ASC
                    RecSort.Video_Size_Desc -> DataStoreManager.Companion.SORT_BY_VIDEO_SIZE_DESC
                }
                VideosQuery(showOnlyMediaFiles = showOnlyMediaFiles, sortOrder = sortOrder)
            }
        ).collect(EventDispatcher(viewModel, 0))
    }
