/*
 * A one-argument Kotlin function that accepts a String, throws if it is null, and otherwise does
 * nothing and returns Unit. Two shared instances exist, kindZero and kindOne, and they behave the
 * same, because every kind value takes an identical path through both switch levels.
 */
package ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NullCheckLambda extends Lambda implements Function1 {
    public static final NullCheckLambda kindZero = new NullCheckLambda(0);
    public static final NullCheckLambda kindOne = new NullCheckLambda(1);
    public final int kind;

    public NullCheckLambda(int i) {
        // The 1 passed to Lambda is the function's arity.
        super(1);
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unitResult = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // A non-String argument fails this cast with ClassCastException before the null
                // check runs; a null argument passes the cast and is rejected by the check.
                String str = (String) obj;
                switch (this.kind) {
                    case 0:
                        Intrinsics.checkNotNullParameter(str, "it");
                        return unitResult;
                    default:
                        Intrinsics.checkNotNullParameter(str, "it");
                        return unitResult;
                }
            default:
                String str2 = (String) obj;
                switch (this.kind) {
                    case 0:
                        Intrinsics.checkNotNullParameter(str2, "it");
                        return unitResult;
                    default:
                        Intrinsics.checkNotNullParameter(str2, "it");
                        return unitResult;
                }
        }
    }
}
