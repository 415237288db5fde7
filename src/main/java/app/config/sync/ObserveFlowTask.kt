package app.config.sync

/**
 * Suspends until cancelled; each resolution emission triggers the selection handler.
 */
private suspend fun observeFlowTask(repository: MediaSettingsDialog) {
    repository.host.resolutionFlow.collect(ResolutionSelectCoroutine(repository))
}
