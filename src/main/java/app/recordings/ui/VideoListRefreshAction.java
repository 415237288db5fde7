/*
 * Coroutine body that clears the adapter's selection and then asks the fragment's VideosViewModel
 * to reload the recordings. It has no suspension point, so invokeSuspend completes in one pass and
 * returns Unit.
 */
package app.recordings.ui;

import com.ixvolix.newscreenrecorder.recording.recordingslist.ui.VideoListFragment;
import com.ixvolix.newscreenrecorder.recording.recordingslist.viewmodel.VideosViewModel;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class VideoListRefreshAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoListFragment fragment;

    public VideoListRefreshAction(VideoListFragment fragment, Continuation continuationCallback) {
        super(2, continuationCallback);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationCallback) {
        // Each run gets a new instance bound to the same fragment, because a SuspendLambda
        // instance carries the state of one run.
        return new VideoListRefreshAction(fragment, continuationCallback);
    }

    @Override
    public final Object invoke(Object cb, Object obj) {
        CoroutineScope cb2 = (CoroutineScope) cb;
        Continuation cb3 = (Continuation) obj;
        return ((VideoListRefreshAction) create(cb2, cb3)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        VideoListFragment videoListFragment = fragment;
        VideoListAdapter videoListAdapter = videoListFragment.adapter;
        // The adapter may not exist yet, and the refresh still runs. Clearing first means the
        // reloaded list does not start with old selections.
        if (videoListAdapter != null) {
            videoListAdapter.resetSelection();
        }
        VideosViewModel videosViewModel = (VideosViewModel) videoListFragment.getViewModel();
        videosViewModel.refreshVideos();
        return Unit.INSTANCE;
    }
}
