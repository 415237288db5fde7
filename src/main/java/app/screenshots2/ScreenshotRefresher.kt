/*
 * Hands a SetSsLayoutTypeEdit built from forceRefresh to e_2.h on its first step, together with
 * the data store looked up from the manager's context. If that call suspends, the suspended marker
 * is returned; otherwise Unit is returned. The label field keeps the step across suspension, so
 * each instance passes the edit only once.
 */
package app.screenshots2

import com.ixvolix.newscreenrecorder.screenshots.sslist.viewmodel.ScreenshotViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.ResultKt
import kotlinx.coroutines.CoroutineScope
import app.settings.SetSsLayoutTypeEdit
import app.settings.SettingsKt

/**
 * Suspend lambda that applies a [SetSsLayoutTypeEdit] for [forceRefresh] to the settings data store
 * through `com.bumptech.glide.e_2.h`.
 */
class ScreenshotRefresher(
    @JvmField val viewModel: ScreenshotViewModel,
    @JvmField val forceRefresh: Boolean,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    /**
     * Copies viewModel and forceRefresh into the new instance; the scope argument is not kept.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> =
        ScreenshotRefresher(viewModel, forceRefresh, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as ScreenshotRefresher).invokeSuspend(
            Unit,
        )

    override fun invokeSuspend(value: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(value)
                val dataStore = viewModel.dataStoreManager
                val transform = SetSsLayoutTypeEdit(forceRefresh, null)
                label = 1
                // The value returned here is only compared with the suspended marker and is
                // otherwise discarded.
                val updateData = com.bumptech.glide.e_2.h(
                    SettingsKt.getDatastore(dataStore.context),
                    transform,
                    this,
                )
                if (updateData == suspended) {
                    return suspended
                }
            }

            // A resume with a failed result rethrows here; a successful resume ends with Unit.
            1 -> ResultKt.throwOnFailure(value)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return unit
    }
}
