/*
 * Hands the view model's repository flow and a new ShowIntroLoad to d_2.j on its first step, and
 * returns the suspended marker if that call suspends. Otherwise it returns Unit once the call
 * completes. The label field records how far the lambda has run, so a resume re-enters
 * invokeSuspend at branch 1 and does not repeat the call. Each invoke builds a fresh instance
 * through create, starting at label 0.
 */
package app.home2

import com.ixvolix.newscreenrecorder.home.viewmodel.HomeFragmentViewModel
import com.bumptech.glide.d_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.ResultKt
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda that passes the repository flow of [viewModel] to `d_2.j`
 * together with a [ShowIntroLoad] action.
 */
class HomeDataLoader(
    @JvmField val viewModel: HomeFragmentViewModel,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    /**
     * Only viewModel is copied into the new instance; the scope argument is dropped because this
     * lambda never reads it.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> =
        HomeDataLoader(viewModel, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as HomeDataLoader).invokeSuspend(
            Unit,
        )

    override fun invokeSuspend(value: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(value)
                val flow = viewModel.repository.flow
                val localLambda = ShowIntroLoad(viewModel, null)
                // Set before the call so that, if it suspends, the resume enters branch 1, which
                // only rethrows a failed result.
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
