/*
 * Two suspend start-up helpers: one creates the public Movies and Pictures folders, and the other
 * writes the onboarding flags.
 */
package app.callbacks2

import android.content.Context
import android.os.Environment
import prefs.PreferenceAccess
import java.io.File

/** Creates the folders the app saves recordings, trimmed videos and screenshots into. */
suspend fun InitializeAppStorage(context: Context) {
    // mkdirs returns false when a folder already exists or cannot be made. The result is ignored,
    // so existing folders are left as they are and a failure is not reported.
    listOf(
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "MyScreenRecordings"),
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "TrimmedRecordings"),
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyScreenShots"),
    ).forEach { it.mkdirs() }
}

/** On the first launch, the onboarding marks start from their first-launch values. */
suspend fun CycleStorageStates(context: Context) {
    // There is no first-launch check inside; each call rewrites both flags, and apply saves them
    // asynchronously.
    PreferenceAccess.getInstance(context).preferences.edit()
        .putBoolean("showOnBoarding", true)
        .putBoolean("show2ndOnBoarding", false)
        .apply()
}
