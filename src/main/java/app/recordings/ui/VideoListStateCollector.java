package app.recordings.ui;

import com.ixvolix.newscreenrecorder.recording.recordingslist.ui.VideoListFragment;

import continuations.ContinuationCallback;
import coroutines.TaskHandle;
import coroutines.TaskKeys;
import coroutines.TaskScope;
import events.EventSubscription;
import events.RecordingEvents;
import flows.EventFlow;
import flows.FlowCollectTask;
import flows.MappedFlow;
import functions.SuspendFunction2;
import results.UnitResult;
import support.RuntimeChecks;
import tasks.SuspendLambdaBase;

/**
 * A coroutine body that subscribes the fragment to the shared recording event stream. Each event
 * is passed to a VideoListStateHandler.
 */
public final class VideoListStateCollector extends SuspendLambdaBase implements SuspendFunction2 {
    public Object scope;
    public final VideoListFragment fragment;

    public VideoListStateCollector(VideoListFragment fragment, ContinuationCallback continuationCallback) {
        super(2, continuationCallback);
        this.fragment = fragment;
    }

    @Override
    public final ContinuationCallback create(Object obj, ContinuationCallback continuationCallback) {
        VideoListStateCollector stateVar = new VideoListStateCollector(fragment, continuationCallback);
        stateVar.scope = obj;
        return stateVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TaskScope cb = (TaskScope) obj;
        ContinuationCallback cb2 = (ContinuationCallback) obj2;
        return ((VideoListStateCollector) create(cb, cb2)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RuntimeChecks.throwOnFailure(obj);
        TaskScope coroutineScope = (TaskScope) scope;
        EventFlow eventFlow = RecordingEvents.stream;
        VideoListStateHandler videoListStateHandler = new VideoListStateHandler(fragment, null);
        RuntimeChecks.checkParameter(coroutineScope, "scope");
        TaskHandle taskHandle = (TaskHandle) coroutineScope.getContext().get(TaskKeys.HANDLE);
        // Only subscribe while the surrounding job is still active
        if (taskHandle == null || taskHandle.isActive()) {
            EventFlow eventFlow2 = RecordingEvents.stream;
            EventSubscription subscription = new EventSubscription(coroutineScope, videoListStateHandler, null);
            // The subscription maps each event into the handler. A separate task launched in the
            // same scope then collects it, so this body returns at once and the collection ends
            // when the scope does.
            MappedFlow mappedFlow = new MappedFlow(eventFlow2, subscription, 1);
            com.bumptech.glide.d_2.R(coroutineScope, null, 0, new FlowCollectTask(mappedFlow, null), 3);
        }
        return UnitResult.INSTANCE;
    }
}
