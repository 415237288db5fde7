package holders

/** The host activity as the adapter's listeners reach it (ScreenshotAdapter.fileCache). */
interface HomeActivityHolder
