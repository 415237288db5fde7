/*
 * Suspending extension that passes the URI straight through to viewUtils.handleUri.
 */
package app.input

import android.net.Uri

internal suspend fun InputViewModel.handleUri(uri: Uri) {
    viewUtils.handleUri(uri)
}
