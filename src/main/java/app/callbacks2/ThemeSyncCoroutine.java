/*
 * Coroutine body that receives each ThemeState emitted for HomeActivity and copies its selection
 * flags onto the static fields d_2.c and d_2.d. create stores the emitted value in state. invoke
 * builds a fresh instance for each value, runs it to completion at once and returns Unit.
 */
package app.callbacks2;

import com.ixvolix.newscreenrecorder.shared.HomeActivity;
import com.bumptech.glide.d_2;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import theme.ThemeState;
import kotlin.ResultKt;

public final class ThemeSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final HomeActivity this$0;

    public ThemeSyncCoroutine(HomeActivity homeActivity, Continuation completion) {
        super(2, completion);
        this.this$0 = homeActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        ThemeSyncCoroutine coroutine = new ThemeSyncCoroutine(this.this$0, completion);
        coroutine.state = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ThemeSyncCoroutine coroutine = (ThemeSyncCoroutine) create((ThemeState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value it resumes with is a failed Result. Otherwise that argument is not
        // used.
        ResultKt.throwOnFailure(obj);
        ThemeState themeState = (ThemeState) this.state;
        HomeActivity companion = HomeActivity.Companion;
        this.this$0.getClass();
        // The three checks run in order without else, so a later true flag overwrites an earlier
        // one. Dark gives c=true, d=false; light gives false, false; system gives false, true.
        // Example: with dark and system both set on API 29, the fields end as false and true.
        if (themeState.darkSelected) {
            d_2.c = true;
            d_2.d = false;
        }
        if (themeState.lightSelected) {
            d_2.c = false;
            d_2.d = false;
        }
        // Below API level 29 the system flag is ignored. In that case, when neither dark nor light
        // is set, both fields keep their previous values.
        if (ApiLevelHolder.sdkVersion >= 29 && themeState.systemSelected) {
            d_2.c = false;
            d_2.d = true;
        }
        return Unit.INSTANCE;
    }
}
