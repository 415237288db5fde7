/*
 * Kotlin zero-argument function that calls reportFullyDrawn on the held activity each time it is
 * invoked, then returns null.
 */
package androidx.activity;
import kotlin.jvm.functions.Function0;

public final class e_2 implements Function0 {
    public final ComponentActivity activity;

    public e_2(ComponentActivity componentActivity) {
        this.activity = componentActivity;
    }

    @Override // Function0
    public final Object invoke() {
        this.activity.reportFullyDrawn();
        return null;
    }
}
