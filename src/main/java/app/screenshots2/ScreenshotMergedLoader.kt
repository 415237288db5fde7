package app.screenshots2

import com.ixvolix.newscreenrecorder.screenshots.sslist.viewmodel.ScreenshotViewModel
import continuation.ContinuationCallback
import core.CallableFunction
import core.UnitResult
import flows.CombineStep
import functions.SuspendFunction2
import helpers.NavHelper
import intrinsics.SuspendMarker.COROUTINE_SUSPENDED
import lambdas.SuspendLambdaBase
import app.recording.sort.SortSettingsMapper
import results.ResultChecks
import scope.ScopeHandle

/**
 * Suspend lambda that combines two flows of the view model's data store manager through a
 * [SortSettingsMapper] and hands the result to a kind-0 [ScreenshotFlowCollector].
 */
class ScreenshotMergedLoader(
    @JvmField val viewModel: ScreenshotViewModel,
    completion: ContinuationCallback?,
) : SuspendLambdaBase(2, completion),
    SuspendFunction2<Any?, Any?, Any?> {
    /**
     * 0 before combining, 1 after NavHelper.combineFlows was called; other values throw.
     */
    @JvmField
    var label = 0

    /**
     * Holds the ScopeHandle passed to create; branch 0 casts it, so invoking without create fails.
     */
    @JvmField
    var scope: Any? = null

    override fun create(value: Any?, completion: ContinuationCallback): ContinuationCallback =
        ScreenshotMergedLoader(viewModel, completion).also { created -> created.scope = value }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as ScopeHandle, p2 as ContinuationCallback) as ScreenshotMergedLoader).invokeSuspend(
            UnitResult.INSTANCE,
        )

    override fun invokeSuspend(value: Any?): Any? {
        val unit = UnitResult.INSTANCE
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(value)
                val scope = this.scope as ScopeHandle
                val viewModel = this.viewModel
                val sortScreenshotsOptions = viewModel.dataStoreManager.sortScreenshotsOptions
                val isPremium = viewModel.dataStoreManager.isPremium
                // SortSettingsMapper is built with kind 1; the CombineStep below wraps it with
                // argument 4.
                val transform = SortSettingsMapper(1, null)
                // Kind 0 makes each combined value launch a ScreenshotSortLoader in the view model
                // scope, logging against this scope.
                val merged = ScreenshotFlowCollector(0, scope, viewModel)
                label = 1
                // The first argument is this lambda as continuation; the two data store flows are
                // combined in the order given.
                val result = NavHelper.combineFlows(
                    this,
                    CombineStep(transform as CallableFunction, null, 4),
                    merged,
                    sortScreenshotsOptions,
                    isPremium,
                )
                // A non-suspended result is replaced by Unit, so only suspension returns early.
                if ((if (result != COROUTINE_SUSPENDED) unit else result) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }

            // Resumed once the combined flow completes; a failure carried in value is rethrown.
            1 -> ResultChecks.throwOnFailure(value)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return unit
    }
}
