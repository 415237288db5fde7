/*
 * A suspend lambda with no suspension point: in one pass it sets the static flag d_2.c to true and
 * starts ProjectionActivity from the fragment.
 */
package app.home;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import com.ixvolix.newscreenrecorder.home.ui.HomeFragment;
import com.ixvolix.newscreenrecorder.recording.core.ProjectionActivity;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ProjectionStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Kept so that create can copy it into each new instance.
     */
    public final HomeFragment fragment;

    public ProjectionStartCoroutine(HomeFragment homeFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProjectionStartCoroutine(fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh copy bound to the same fragment and runs it straight away; the
        // scope argument is only cast, never used.
        ProjectionStartCoroutine coroutine = (ProjectionStartCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Set before the activity is started, so it is already true by the time ProjectionActivity
        // runs.
        com.bumptech.glide.d_2.c = true;
        HomeFragment homeFragment = fragment;
        FragmentActivity activity = homeFragment.getActivity();
        Intent intent = new Intent(activity, ProjectionActivity.class);
        intent.setFlags(268435456);
        homeFragment.startActivity(intent);
        return Unit.INSTANCE;
    }
}
