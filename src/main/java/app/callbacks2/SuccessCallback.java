/*
 * Adapts a Kotlin Function1 to a Play services task OnSuccessListener by passing each task result
 * straight to the wrapped function. Both kind values behave the same way; they differ only in
 * which companion object, HomeActivity's or ScreenRecorderApplication's, is referenced first.
 */
package app.callbacks2;

import com.ixvolix.newscreenrecorder.shared.HomeActivity;
import com.ixvolix.newscreenrecorder.shared.ScreenRecorderApplication;
import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SuccessCallback implements OnSuccessListener {
    public final int kind;
    public final Function1 callback;

    public SuccessCallback(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                HomeActivity.Companion companion = HomeActivity.Companion;
                // This throws if the wrapped callback is null, before anything is delivered. The
                // result itself is passed on unchecked.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            default:
                ScreenRecorderApplication.Companion companion2 = ScreenRecorderApplication.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
        }
    }
}
