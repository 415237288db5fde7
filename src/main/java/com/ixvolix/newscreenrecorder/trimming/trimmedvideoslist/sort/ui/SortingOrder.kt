/*
 * Shared constants of the trimmed-list sort. The sort keys and the direction are saved as these
 * exact strings and enum names, so changing one stops earlier saved choices from matching it.
 */
package com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.sort.ui

/** Direction of the trimmed list, stored by name as trimmedSortType. */
enum class SortingOrder { ASCENDING, DESCENDING }

// The keys the trimmed list sorts by (trimmedSortBy), as TrimmedVideoViewModel reads them.
const val ORDER_TRIMMED_BY_NAME = "NAME"
const val TRIMMED_DATE_ADDED = "DATE"
const val ORDER_TRIMMED_BY_SIZE = "FILE_SIZE"

// The dialog's result on apply: the chosen key, saved by the trimmed list.
const val TRIMMED_VIDEOS_SORTING_REQUEST = "trimmed_videos_sorting_request"
const val TRIMMED_VIDEO_SORT_KEY = "trimmed_video_sort_key"
