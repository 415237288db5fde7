package app.screenshots

/** The screen a ScreenshotAdapter reports to (its listener). */
interface ScreenshotCallback
