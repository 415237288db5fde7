/*
 * Suspending extension whose result is whatever viewUtils.refresh returns, with nothing added.
 */
package app.input

internal suspend fun InputViewModel.refreshRepository() = viewUtils.refresh()
