/*
 * Coroutine step that receives a Boolean audio setting; when it is true and RECORD_AUDIO is not
 * yet granted, it asks for the permission with request code 1 and closes the activity. invoke
 * unboxes the argument, makes a new instance through create and runs invokeSuspend once with Unit,
 * so nothing suspends.
 */
package app.recording.ui;

import com.ixvolix.newscreenrecorder.recording.core.ProjectionActivity;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class RequestRecordAudioPermission extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProjectionActivity activity;
    /**
     * Filled in by create from the Boolean argument and read only in invokeSuspend.
     */
    public boolean audioEnabled;

    public RequestRecordAudioPermission(ProjectionActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Continuation continuation = (Continuation) obj2;
        Continuation created = create(booleanValue, continuation);
        Unit result = Unit.INSTANCE;
        ((RequestRecordAudioPermission) created).invokeSuspend(result);
        return result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RequestRecordAudioPermission action = new RequestRecordAudioPermission(activity, continuation);
        action.audioEnabled = ((Boolean) obj).booleanValue();
        return action;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Fails fast by rethrowing if the passed result holds an exception.
        ResultKt.throwOnFailure(obj);

        // A result other than 0 (PERMISSION_GRANTED) means the permission is missing; with audio
        // disabled the check is skipped.
        if (audioEnabled && activity.checkSelfPermission("android.permission.RECORD_AUDIO") != 0) {
            activity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 1);
            // The activity finishes right after the request, without waiting here for the
            // permission result.
            activity.finish();
        }

        return Unit.INSTANCE;
    }
}
