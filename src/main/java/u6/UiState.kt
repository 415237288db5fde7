package u6

/** Snapshot of the trimmed list screen (TrimmedVideoViewModel.uiState). */
data class UiState(
    val solroRa: List<Any>,
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val isDeleting: Boolean,
)
