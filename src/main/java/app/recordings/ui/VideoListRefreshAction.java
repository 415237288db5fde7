package app.recordings.ui;

import com.ixvolix.newscreenrecorder.recording.recordingslist.ui.VideoListFragment;
import com.ixvolix.newscreenrecorder.recording.recordingslist.viewmodel.VideosViewModel;

import continuations.ContinuationCallback;
import coroutines.TaskScope;
import functions.SuspendFunction2;
import results.UnitResult;
import support.RuntimeChecks;
import tasks.SuspendLambdaBase;

/**
 * A coroutine body that clears any list selection and then reloads the videos.
 */
public final class VideoListRefreshAction extends SuspendLambdaBase implements SuspendFunction2 {
    public final VideoListFragment fragment;

    public VideoListRefreshAction(VideoListFragment fragment, ContinuationCallback continuationCallback) {
        super(2, continuationCallback);
        this.fragment = fragment;
    }

    @Override
    public final ContinuationCallback create(Object obj, ContinuationCallback continuationCallback) {
        return new VideoListRefreshAction(fragment, continuationCallback);
    }

    @Override
    public final Object invoke(Object cb, Object obj) {
        TaskScope cb2 = (TaskScope) cb;
        ContinuationCallback cb3 = (ContinuationCallback) obj;
        return ((VideoListRefreshAction) create(cb2, cb3)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RuntimeChecks.throwOnFailure(obj);
        VideoListFragment videoListFragment = fragment;
        VideoListAdapter videoListAdapter = videoListFragment.adapter;
        // The adapter may not exist yet, so in that case only the reload runs.
        if (videoListAdapter != null) {
            videoListAdapter.resetSelection();
        }
        VideosViewModel videosViewModel = (VideosViewModel) videoListFragment.getViewModel();
        videosViewModel.refreshVideos();
        return UnitResult.INSTANCE;
    }
}
