package app.config.sync;

import checks.Equality;
import continuation.CoroutineContinuation;
import coroutines.SuspendBlock;
import databinding.MediaSettingsBinding;
import functions.BinaryFunction;
import unit.UnitResult;

/**
 * Takes a resolution key string and checks the matching radio button.
 */
public final class ResolutionSelectCoroutine extends SuspendBlock implements BinaryFunction {
    public Object value;
    public final MediaSettingsDialog owner;

    public ResolutionSelectCoroutine(MediaSettingsDialog mediaSettingsDialog, CoroutineContinuation continuation) {
        super(2, continuation);
        this.owner = mediaSettingsDialog;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        ResolutionSelectCoroutine resolutionSelectCoroutine = new ResolutionSelectCoroutine(this.owner, continuation);
        // Keeps the key so invokeSuspend can read it.
        resolutionSelectCoroutine.value = obj;
        return resolutionSelectCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResolutionSelectCoroutine) create((String) obj, (CoroutineContinuation) obj2)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str = (String) this.value;
        boolean a = Equality.areEqual(str, "DEFAULT_RES");
        MediaSettingsDialog mediaSettingsDialog = this.owner;
        if (a) {
            MediaSettingsBinding binding = (MediaSettingsBinding) mediaSettingsDialog.binding;
            binding.rbDefault.setChecked(true);
        } else if (Equality.areEqual(str, "THREE_SIXTY")) {
            MediaSettingsBinding binding = (MediaSettingsBinding) mediaSettingsDialog.binding;
            binding.rb360.setChecked(true);
        } else if (Equality.areEqual(str, "FOUR_EIGHTY")) {
            MediaSettingsBinding binding = (MediaSettingsBinding) mediaSettingsDialog.binding;
            binding.rb480.setChecked(true);
        } else if (Equality.areEqual(str, "SEVEN_TWENTY")) {
            MediaSettingsBinding binding = (MediaSettingsBinding) mediaSettingsDialog.binding;
            binding.rb720.setChecked(true);
        } else {
            MediaSettingsBinding binding = (MediaSettingsBinding) mediaSettingsDialog.binding;
            binding.rbDefault.setChecked(true);
        }
        return UnitResult.INSTANCE;
    }
}
