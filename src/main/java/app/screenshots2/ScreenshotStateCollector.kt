package app.screenshots2

import com.ixvolix.newscreenrecorder.screenshots.sslist.viewmodel.ScreenshotViewModel
import com.bumptech.glide.d_2
import continuation.ContinuationCallback
import core.UnitResult
import functions.SuspendFunction2
import intrinsics.SuspendMarker.COROUTINE_SUSPENDED
import lambdas.SuspendLambdaBase
import results.ResultChecks
import scope.ScopeHandle

/**
 * Suspend lambda that passes the state flow of the view model's data store manager to `d_2.j`
 * together with a [ScreenshotStateLoad] action.
 */
class ScreenshotStateCollector(
    @JvmField val viewModel: ScreenshotViewModel,
    completion: ContinuationCallback?,
) : SuspendLambdaBase(2, completion),
    SuspendFunction2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 before the first run, 1 once the state flow has been handed to d_2.j.
     */
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: ContinuationCallback): ContinuationCallback =
        ScreenshotStateCollector(viewModel, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as ScopeHandle, p2 as ContinuationCallback) as ScreenshotStateCollector).invokeSuspend(
            UnitResult.INSTANCE,
        )

    override fun invokeSuspend(value: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(value)
                val flow = viewModel.dataStoreManager.stateFlow
                val localLambda = ScreenshotStateLoad(viewModel, null)
                // Set before calling d_2.j because a suspension resumes this same object, and
                // branch 1 must be taken then.
                label = 1
                if (d_2.j(flow, localLambda, this) == suspended) {
                    return suspended
                }
            }

            // Resumption after d_2.j; only a failure carried in value is checked, no further work
            // follows.
            1 -> ResultChecks.throwOnFailure(value)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return UnitResult.INSTANCE
    }
}
