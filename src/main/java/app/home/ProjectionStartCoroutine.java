package app.home;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import com.ixvolix.newscreenrecorder.home.ui.HomeFragment;
import com.ixvolix.newscreenrecorder.recording.core.ProjectionActivity;
import continuation.ContinuationCallback;
import coroutines.CoroutineScopeHolder;
import functions.SuspendFunction2;
import results.UnitResult;
import suspending.SuspendLambdaBase;

/**
 * Coroutine body that sets a global flag, then opens ProjectionActivity in a new task.
 */
public final class ProjectionStartCoroutine extends SuspendLambdaBase implements SuspendFunction2 {
    public final HomeFragment fragment;

    public ProjectionStartCoroutine(HomeFragment homeFragment, ContinuationCallback continuation) {
        super(2, continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final ContinuationCallback create(Object obj, ContinuationCallback continuation) {
        return new ProjectionStartCoroutine(fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once with Unit; the body never suspends, so the result is always Unit.
        ProjectionStartCoroutine coroutine = (ProjectionStartCoroutine) create((CoroutineScopeHolder) obj, (ContinuationCallback) obj2);
        UnitResult unit = UnitResult.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i9.b_2.v(obj);
        // This shared static flag is set before the activity launches.
        com.bumptech.glide.d_2.c = true;
        HomeFragment homeFragment = fragment;
        FragmentActivity activity = homeFragment.getActivity();
        Intent intent = new Intent(activity, ProjectionActivity.class);
        intent.setFlags(268435456);
        homeFragment.startActivity(intent);
        return UnitResult.INSTANCE;
    }
}
