/*
 * Maps each model.ActionType ordinal to a 1-based case number, so code can switch on an ActionType
 * by reading this array at the value's ordinal. Ordinals 0 through 12 map to 1 through 13 in
 * order. Any slot beyond index 12 keeps the default 0, which matches no case. Each store is
 * wrapped in its own try, so one failing store does not stop the rest.
 */
package app.rename.dialog;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$model$ActionType;

    static {
        // The array is sized by the enum's current constant count, so indexing it by any
        // constant's ordinal stays in range.
        int[] is = new int[model.ActionType.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is[12] = 13;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every slot has been filled.
        $SwitchMap$model$ActionType = is;
    }
}
