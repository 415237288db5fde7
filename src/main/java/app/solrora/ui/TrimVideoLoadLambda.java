package app.solrora.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.ui.TrimVideoFragment;
import com.bumptech.glide.d_2;

import java.util.List;

import results.UnitResult;

import bindings.TrimVideoBinding;

import scopes.CoroutineScope;

import coroutines.SuspendLambdaBase;

import functions.SuspendFunction2;

import continuations.ContinuationCallback;

import emptystate.EmptyVideosBinding;

import kotlinsupport.RuntimeChecks;

import views.ViewUtils;

/**
 * Coroutine body that refreshes the trimmed-video list, updates the empty state and clears any
 * selection.
 */
public final class TrimVideoLoadLambda extends SuspendLambdaBase implements SuspendFunction2 {
    public Object scope;
    public final TrimVideoFragment fragment;

    public TrimVideoLoadLambda(TrimVideoFragment trimVideoFragment, ContinuationCallback continuation) {
        super(2, continuation);
        this.fragment = trimVideoFragment;
    }

    @Override
    public final ContinuationCallback create(Object obj, ContinuationCallback continuation) {
        TrimVideoLoadLambda trimVideoLoadLambda = new TrimVideoLoadLambda(this.fragment, continuation);
        // The scope handed in by the coroutine machinery is kept so invokeSuspend can reach it.
        trimVideoLoadLambda.scope = obj;
        return trimVideoLoadLambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((TrimVideoLoadLambda) create((CoroutineScope) obj, (ContinuationCallback) continuation)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RuntimeChecks.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        VideoAdapter videoAdapter = this.fragment.videoAdapter;
        // When there is no adapter the empty-state update is skipped, but the refresh and cleanup
        // below still run.
        List videos = videoAdapter != null ? videoAdapter.getVideos() : null;
        if (videos != null) {
            TrimVideoBinding binding = this.fragment.binding;
            if (binding != null) {
                // Show the empty state only when there are no videos left
                if (videos.isEmpty()) {
                    ConstraintLayout root = ((EmptyVideosBinding) binding.emptyVideos).root;
                    ViewUtils.show(root);
                } else {
                    ConstraintLayout root = ((EmptyVideosBinding) binding.emptyVideos).root;
                    ViewUtils.hide(root);
                }
            } else {
                // Having an adapter without a binding means the view is gone, and that counts as a
                // programming error.
                RuntimeChecks.throwUninitialized("binding");
                throw null;
            }
        }
        // The refresh runs before the selection is cleared, so stale selected items do not stay
        // around for the reloaded list.
        this.fragment.getViewModel().refresh();
        VideoAdapter currentAdapter = this.fragment.videoAdapter;
        if (currentAdapter != null) {
            currentAdapter.clearSelection();
        }
        d_2.f(coroutineScope);
        return UnitResult.INSTANCE;
    }
}
