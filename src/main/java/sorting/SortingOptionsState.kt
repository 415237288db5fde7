package sorting

/** What the sort dialog shows: the stored direction and key; filter set dismisses the dialog. */
data class SortingOptionsState(
    @JvmField val ascending: Boolean,
    @JvmField val sortKey: String,
    @JvmField val filter: Boolean,
)
