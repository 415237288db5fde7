/*
 * Builds a BlockFlow around a RepositoryLoad for the view model's repository and collects it with
 * a SortCollect bound to the same view model, sortName and direction. Branch 1 treats the resumed
 * value as the flow to collect, and branch 2 only checks the resumed result for failure. Every
 * branch catches Exception and still returns Unit, so a failure in loading or collecting never
 * reaches the caller. An unknown label still throws IllegalStateException.
 */
package app.screenshots2

import com.ixvolix.newscreenrecorder.screenshots.sslist.viewmodel.ScreenshotViewModel
import kotlin.coroutines.Continuation
import data.DataRepository
import flows.BlockFlow
import flows.FlowSource
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.ResultKt
import kotlinx.coroutines.CoroutineScope
import v4.RepositoryLoad

/**
 * Suspend lambda that builds a flow from the view model's repository and collects it with a
 * [SortCollect] for the given sort settings. Exceptions thrown on the way are swallowed.
 */
class ScreenshotSortLoader(
    @JvmField val viewModel: ScreenshotViewModel,
    @JvmField val sortName: String?,
    @JvmField val ascending: Boolean,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    /**
     * The stored sort settings are handed to the copy, so each launch collects with the values
     * given at construction; the scope argument is dropped.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val s = sortName
        val asc = ascending
        return ScreenshotSortLoader(
            viewModel,
            s,
            asc,
            completion,
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as ScreenshotSortLoader).invokeSuspend(
            Unit,
        )

    override fun invokeSuspend(value: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val captured = viewModel

        when (label) {
            0 -> {
                ResultKt.throwOnFailure(value)
                try {
                    val source = captured.repository
                    label = 1
                    // If repository is not a DataRepository, the cast throws a ClassCastException,
                    // which the catch below swallows.
                    val repository = source as DataRepository
                    val innerLambda = RepositoryLoad(repository, null)
                    val flow: Any? = BlockFlow(innerLambda)
                    if (flow == suspended) {
                        return suspended
                    }
                    val outerLambda = SortCollect(captured, sortName, ascending, 0)
                    label = 2
                    // This lambda is passed as the continuation, so a suspension during collection
                    // resumes in branch 2.
                    if ((flow as FlowSource).collect(outerLambda, this) == suspended) {
                        return suspended
                    }
                } catch (e: Exception) {
                }
            }

            // The SortCollect is rebuilt here because locals from branch 0 do not survive a
            // resume.
            1 -> try {
                ResultKt.throwOnFailure(value)
                val outerLambda = SortCollect(captured, sortName, ascending, 0)
                label = 2
                if ((value as FlowSource).collect(outerLambda, this) == suspended) {
                    return suspended
                }
            } catch (e: Exception) {
            }

            2 -> try {
                ResultKt.throwOnFailure(value)
            } catch (e: Exception) {
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
