/*
 * Coroutine body that subscribes VideoListFragment to RecordingEvents.stream. create stores the
 * launching scope in the scope field. invokeSuspend then builds an EventSubscription around a
 * VideoListStateHandler, wraps the stream in a MappedFlow and launches a FlowCollectTask in that
 * same scope. Collection therefore lasts only as long as the scope it was started from.
 */
package app.recordings.ui;

import com.ixvolix.newscreenrecorder.recording.recordingslist.ui.VideoListFragment;

import kotlin.coroutines.Continuation;
import coroutines.TaskHandle;
import coroutines.TaskKeys;
import kotlinx.coroutines.CoroutineScope;
import events.EventSubscription;
import events.RecordingEvents;
import flows.EventFlow;
import flows.FlowCollectTask;
import flows.MappedFlow;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class VideoListStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final VideoListFragment fragment;

    public VideoListStateCollector(VideoListFragment fragment, Continuation continuationCallback) {
        super(2, continuationCallback);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationCallback) {
        VideoListStateCollector stateVar = new VideoListStateCollector(fragment, continuationCallback);
        // invokeSuspend casts this field to CoroutineScope, so the body must be started through
        // invoke or create, which set it. An instance built only with the constructor would fail
        // the cast.
        stateVar.scope = obj;
        return stateVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope cb = (CoroutineScope) obj;
        Continuation cb2 = (Continuation) obj2;
        return ((VideoListStateCollector) create(cb, cb2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        EventFlow eventFlow = RecordingEvents.stream;
        // One handler instance is passed on; its create makes a new copy that carries each
        // delivered value.
        VideoListStateHandler videoListStateHandler = new VideoListStateHandler(fragment, null);
        Intrinsics.checkNotNullParameter(coroutineScope, "scope");
        TaskHandle taskHandle = (TaskHandle) coroutineScope.getContext().get(TaskKeys.HANDLE);
        // Only subscribe while the surrounding job is still active
        if (taskHandle == null || taskHandle.isActive()) {
            EventFlow eventFlow2 = RecordingEvents.stream;
            EventSubscription subscription = new EventSubscription(coroutineScope, videoListStateHandler, null);
            MappedFlow mappedFlow = new MappedFlow(eventFlow2, subscription, 1);
            // launch returns at once, so this body ends while the child coroutine keeps
            // collecting.
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlowCollectTask(mappedFlow, null));
        }
        return Unit.INSTANCE;
    }
}
