/*
 * Combines the data store's sortScreenshotsOptions and isPremium flows on its first step. A
 * SortSettingsMapper wrapped in a CombineStep merges them, and the result goes to a kind-0
 * ScreenshotFlowCollector holding this lambda's scope and the view model. create must run before
 * invokeSuspend, because the scope it stores is what the collector logs with; invoke runs the two
 * in that order. After a resume, branch 1 only rethrows a failed result.
 */
package app.screenshots2

import com.ixvolix.newscreenrecorder.screenshots.sslist.viewmodel.ScreenshotViewModel
import kotlin.coroutines.Continuation
import core.CallableFunction
import flows.CombineStep
import helpers.NavHelper
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.recording.sort.SortSettingsMapper
import kotlin.ResultKt
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda that combines two flows of the view model's data store manager through a
 * [SortSettingsMapper] and hands the result to a kind-0 [ScreenshotFlowCollector].
 */
class ScreenshotMergedLoader(
    @JvmField val viewModel: ScreenshotViewModel,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    /**
     * Holds the CoroutineScope passed to create; branch 0 casts it, so invoking without create fails.
     */
    @JvmField
    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> =
        ScreenshotMergedLoader(viewModel, completion).also { created -> created.scope = value }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as ScreenshotMergedLoader).invokeSuspend(
            Unit,
        )

    override fun invokeSuspend(value: Any?): Any? {
        val unit = Unit
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(value)
                val scope = this.scope as CoroutineScope
                val viewModel = this.viewModel
                val sortScreenshotsOptions = viewModel.dataStoreManager.sortScreenshotsOptions
                val isPremium = viewModel.dataStoreManager.isPremium
                val transform = SortSettingsMapper(1, null)
                val merged = ScreenshotFlowCollector(0, scope, viewModel)
                // Set before combining so that, if combineFlows suspends, the resume enters branch
                // 1 instead of starting a second combination.
                label = 1
                // Arguments are this lambda as the continuation, the combining step, the
                // collector, and then the two source flows in the order sortScreenshotsOptions,
                // isPremium.
                val result = NavHelper.combineFlows(
                    this,
                    CombineStep(transform as CallableFunction, null, 4),
                    merged,
                    sortScreenshotsOptions,
                    isPremium,
                )
                // Any result other than the suspended marker is mapped to Unit before the check,
                // so only suspension returns early; anything else falls through to return Unit.
                if ((if (result != COROUTINE_SUSPENDED) unit else result) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }

            1 -> ResultKt.throwOnFailure(value)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return unit
    }
}
