package com.obbetor.screen_recorder

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/** Hilt's application root for the recording tests (the app's own application class is not built here). */
@HiltAndroidApp(Application::class)
class RecordingTestApplication : Hilt_RecordingTestApplication()
