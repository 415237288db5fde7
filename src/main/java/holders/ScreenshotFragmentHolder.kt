package holders

/** The screenshot list screen as the adapter's listeners reach it (ScreenshotAdapter.loadConfig). */
interface ScreenshotFragmentHolder
