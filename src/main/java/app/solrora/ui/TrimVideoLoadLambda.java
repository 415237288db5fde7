/*
 * Runs as a one-shot coroutine body that updates the trimmed-videos screen after a change. It
 * shows or hides the empty state from the adapter's list, asks the view model to refresh, clears
 * the selection, then cancels the scope it ran in. The coroutine machinery calls create to bind
 * the scope and then invokeSuspend, which never suspends and so finishes in one call.
 */
package app.solrora.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.ui.TrimVideoFragment;
import com.bumptech.glide.d_2;

import java.util.List;

import kotlin.Unit;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.TrimVideoFragBinding;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.EmptyVideosBinding;

import kotlin.jvm.internal.Intrinsics;

import views.ViewUtils;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScopeKt;

public final class TrimVideoLoadLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create, so invokeSuspend depends on create having run first.
     */
    public Object scope;
    public final TrimVideoFragment fragment;

    public TrimVideoLoadLambda(TrimVideoFragment trimVideoFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = trimVideoFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TrimVideoLoadLambda trimVideoLoadLambda = new TrimVideoLoadLambda(this.fragment, continuation);
        trimVideoLoadLambda.scope = obj;
        return trimVideoLoadLambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each invoke builds a fresh instance through create, so the stored scope is never shared
        // between launches.
        return ((TrimVideoLoadLambda) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        VideoAdapter videoAdapter = this.fragment.videoAdapter;
        List videos = videoAdapter != null ? videoAdapter.getVideos() : null;
        // With no adapter, the empty-state toggle is skipped, but the refresh, selection clear and
        // scope cancel still run.
        if (videos != null) {
            TrimVideoFragBinding binding = this.fragment.binding;
            if (binding != null) {
                // Show the empty state only when there are no videos left
                if (videos.isEmpty()) {
                    ConstraintLayout root = ((EmptyVideosBinding) binding.noTrimVideos).root;
                    ViewUtils.show(root);
                } else {
                    ConstraintLayout root = ((EmptyVideosBinding) binding.noTrimVideos).root;
                    ViewUtils.hide(root);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        this.fragment.getViewModel().refresh();
        VideoAdapter currentAdapter = this.fragment.videoAdapter;
        if (currentAdapter != null) {
            currentAdapter.clearSelection();
        }
        // Cancelling the received scope cancels its Job and every other coroutine in it. A scope
        // without a Job makes cancel throw IllegalStateException.
        CoroutineScopeKt.cancel(coroutineScope, null);
        return Unit.INSTANCE;
    }
}
