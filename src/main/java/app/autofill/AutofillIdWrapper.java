package app.autofill;

import android.view.autofill.AutofillId;

/**
 * Holds an AutofillId, stored as a plain Object.
 */
public final class AutofillIdWrapper {
    /**
     * Typed as Object, but the only constructor ever stores an AutofillId here.
     */
    public final Object autofillId;

    public AutofillIdWrapper(AutofillId autofillId) {
        this.autofillId = autofillId;
    }
}
