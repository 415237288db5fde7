/*
 * Acts as a single FlowSink whose emit switches on kind. Kind 0 logs each sort setting and
 * launches a ScreenshotSortLoader in the view model's scope. Kind 1 awaits a callback on each
 * value before forwarding that value downstream. Any other kind casts the value to Number and sets
 * a BooleanHolder flag once to send SharingCommand.START. The non-zero kinds are hand-written
 * state machines whose continuation objects carry a label and saved locals across suspension. The
 * meaning of upstream and context changes with kind, so each construction must pair them to match
 * its kind.
 */
package app.screenshots2

import com.ixvolix.newscreenrecorder.screenshots.sslist.viewmodel.ScreenshotViewModel
import com.bumptech.glide.d_2
import kotlin.coroutines.Continuation
import flows.FlowSink
import kotlinx.coroutines.flow.SharingCommand
import flows.StartContinuation
import flows.TransformContinuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import lifecycle.ViewModelScopes
import logging.ScopeLogger
import refs.BooleanHolder
import kotlin.ResultKt
import kotlinx.coroutines.CoroutineScope

/**
 * Collector whose behaviour is picked by [kind]:
 * 0 launches a [ScreenshotSortLoader] for each received [ScreenshotSortingOptions],
 * 1 runs the [context] action on each value and then passes the value on to [upstream],
 * any other kind sends [SharingCommand.START] to [context] for the first positive count.
 */
class ScreenshotFlowCollector(
    @JvmField val kind: Int,
    @JvmField val upstream: Any?,
    @JvmField val context: Any?,
) : FlowSink {
    override fun emit(value: Any?, completion: Continuation<Any?>): Any? {
        val unit = Unit
        when (kind) {
            0 -> {
                val sortSettings = value as ScreenshotSortingOptions
                // Kind 0 expects upstream to be a CoroutineScope used only for logging, and context
                // the view model.
                ScopeLogger.log(upstream as CoroutineScope, "sortSsIs = $sortSettings")
                val model = context as ScreenshotViewModel
                val sortName = sortSettings.sortBy
                val sortLoadLambda = ScreenshotSortLoader(model, sortName, sortSettings.isAscending, null)
                // Passes null, 0 and 3 alongside the loader, and emit returns Unit right after
                // this call without looking at its result.
                d_2.R(ViewModelScopes.scopeOf(model), null, 0, sortLoadLambda, 3)
                return unit
            }

            1 -> {
                // Reuse the caller's continuation when it is resuming this call.
                val continuation = if (completion is TransformContinuation &&
                    (completion.label and Int.MIN_VALUE) != 0
                ) {
                    // A set sign bit marks the continuation as re-entering, and clearing it
                    // restores the plain state number: MIN_VALUE + 1 becomes 1. A fresh
                    // TransformContinuation starts at 0 and enters branch 0.
                    completion.label -= Int.MIN_VALUE
                    completion
                } else {
                    TransformContinuation(this, completion)
                }
                val result = continuation.result
                val downstream: FlowSink
                val pending: Any?
                when (continuation.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        downstream = upstream as FlowSink
                        @Suppress("UNCHECKED_CAST")
                        val inner = context as Function2<Any?, Any?, Any?>
                        // The value and the downstream sink are saved on the continuation because
                        // locals are lost if inner suspends; branch 1 reads them back.
                        continuation.pendingValue = value
                        continuation.downstream = downstream
                        continuation.label = 1
                        // The result of inner is ignored apart from the suspension check; the
                        // original value, not anything inner produced, is what goes downstream.
                        if (inner.invoke(value, continuation) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        pending = value
                    }

                    1 -> {
                        downstream = continuation.downstream
                        pending = continuation.pendingValue
                        ResultKt.throwOnFailure(result)
                    }

                    2 -> {
                        ResultKt.throwOnFailure(result)
                        return unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The saved fields are cleared before the downstream emit, so the continuation
                // holds no references to them while it waits at label 2.
                continuation.pendingValue = null
                continuation.downstream = null
                // Label 2 means the value has already been handed downstream, so a resume there
                // only rethrows a failure and returns Unit.
                continuation.label = 2
                if (downstream.emit(pending, continuation) != COROUTINE_SUSPENDED) {
                    return unit
                }
                return COROUTINE_SUSPENDED
            }

            else -> return emitStartIfActive((value as Number).toInt(), completion)
        }
    }

    /**
     * Only the first positive count sends START. Zero and negative counts do nothing, and once the
     * holder's flag is true every later count does nothing too. For example, counts 0, 2 and 5
     * send START once, at 2.
     */
    fun emitStartIfActive(count: Int, completion: Continuation<Any?>): Any? {
        // Reuse the caller's continuation when it is resuming this call.
        val continuation = if (completion is StartContinuation &&
            (completion.label and Int.MIN_VALUE) != 0
        ) {
            completion.label -= Int.MIN_VALUE
            completion
        } else {
            StartContinuation(this, completion)
        }
        val result = continuation.result
        val unit = Unit
        when (continuation.label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                if (count > 0) {
                    val flow = upstream as BooleanHolder
                    if (!flow.value) {
                        // The flag is raised before the emit, so it stays true even if the emit
                        // suspends or throws, and START is not sent again.
                        flow.value = true
                        val collector = context as FlowSink
                        continuation.label = 1
                        if (collector.emit(SharingCommand.START, continuation) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
            }

            1 -> ResultKt.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return unit
    }
}
