/*
 * Hands the data store manager's stateFlow and a new ScreenshotStateLoad for the view model to
 * d_2.j on its first step. It returns the suspended marker if that call suspends, and Unit once it
 * completes. The label field records progress, so a resume enters branch 1, which only rethrows a
 * failed result.
 */
package app.screenshots2

import com.ixvolix.newscreenrecorder.screenshots.sslist.viewmodel.ScreenshotViewModel
import com.bumptech.glide.d_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.ResultKt
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda that passes the state flow of the view model's data store manager to `d_2.j`
 * together with a [ScreenshotStateLoad] action.
 */
class ScreenshotStateCollector(
    @JvmField val viewModel: ScreenshotViewModel,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    /**
     * Only viewModel is copied; the scope argument is dropped, and the new instance starts at
     * label 0.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> =
        ScreenshotStateCollector(viewModel, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as ScreenshotStateCollector).invokeSuspend(
            Unit,
        )

    override fun invokeSuspend(value: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(value)
                val flow = viewModel.dataStoreManager.stateFlow
                val localLambda = ScreenshotStateLoad(viewModel, null)
                // Set before the call so that a suspension resumes in branch 1 and the flow is not
                // handed over twice.
                label = 1
                if (d_2.j(flow, localLambda, this) == suspended) {
                    return suspended
                }
            }

            1 -> ResultKt.throwOnFailure(value)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
