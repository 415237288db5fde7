/*
 * Coroutine body that takes a resolution key string and checks the matching radio button in
 * MediaSettingsDialog's binding. create copies the owner and stores the incoming key in value, and
 * invokeSuspend then reads it back. The body never suspends, so one pass finishes the work.
 */
package app.config.sync;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.ResolutionDialogLayoutBinding;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ResolutionSelectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Key captured by create and read once by invokeSuspend.
     */
    public Object value;
    public final MediaSettingsDialog owner;

    public ResolutionSelectCoroutine(MediaSettingsDialog mediaSettingsDialog, Continuation continuation) {
        super(2, continuation);
        this.owner = mediaSettingsDialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ResolutionSelectCoroutine resolutionSelectCoroutine = new ResolutionSelectCoroutine(this.owner, continuation);
        resolutionSelectCoroutine.value = obj;
        return resolutionSelectCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a String, or the cast throws ClassCastException.
        return ((ResolutionSelectCoroutine) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Example: FOUR_EIGHTY checks rBtn480. Null or any unrecognized string reaches the last
        // branch and checks rBtnDefault, the same result as DEFAULT_RES.
        String str = (String) this.value;
        // Intrinsics.areEqual accepts a null key without throwing, so a null simply matches no
        // branch.
        boolean a = Intrinsics.areEqual(str, "DEFAULT_RES");
        MediaSettingsDialog mediaSettingsDialog = this.owner;
        if (a) {
            // Every branch casts the owner's binding to ResolutionDialogLayoutBinding, so this
            // coroutine only works with a dialog showing the resolution layout.
            ResolutionDialogLayoutBinding binding = (ResolutionDialogLayoutBinding) mediaSettingsDialog.binding;
            binding.rBtnDefault.setChecked(true);
        } else if (Intrinsics.areEqual(str, "THREE_SIXTY")) {
            ResolutionDialogLayoutBinding binding = (ResolutionDialogLayoutBinding) mediaSettingsDialog.binding;
            binding.rBtn360.setChecked(true);
        } else if (Intrinsics.areEqual(str, "FOUR_EIGHTY")) {
            ResolutionDialogLayoutBinding binding = (ResolutionDialogLayoutBinding) mediaSettingsDialog.binding;
            binding.rBtn480.setChecked(true);
        } else if (Intrinsics.areEqual(str, "SEVEN_TWENTY")) {
            ResolutionDialogLayoutBinding binding = (ResolutionDialogLayoutBinding) mediaSettingsDialog.binding;
            binding.rBtn720.setChecked(true);
        } else {
            ResolutionDialogLayoutBinding binding = (ResolutionDialogLayoutBinding) mediaSettingsDialog.binding;
            binding.rBtnDefault.setChecked(true);
        }
        return Unit.INSTANCE;
    }
}
