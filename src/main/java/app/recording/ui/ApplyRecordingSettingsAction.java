/*
 * Coroutine step that copies a RecordingSettingsState into static fields of
 * com.bumptech.glide.d_2: the mode flags set c and d, the frame rate sets f, and the resolution
 * sets e, each name turned into a numeric string. invoke builds a fresh instance through create,
 * which stores the state in settingsState, then runs invokeSuspend once with Unit; nothing
 * suspends, so all fields are written before invoke returns.
 */
package app.recording.ui;

import app.settings2.RecordingModeFlags;
import app.settings2.RecordingSettingsState;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class ApplyRecordingSettingsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create before invokeSuspend reads it and casts it to RecordingSettingsState.
     */
    public Object settingsState;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        Continuation created = create((RecordingSettingsState) obj, continuation);
        Unit result = Unit.INSTANCE;
        ((ApplyRecordingSettingsAction) created).invokeSuspend(result);
        return result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ApplyRecordingSettingsAction action = new ApplyRecordingSettingsAction(2, continuation);
        action.settingsState = obj;
        return action;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result is a failure, before any field is written.
        ResultKt.throwOnFailure(obj);
        RecordingSettingsState state = (RecordingSettingsState) settingsState;
        RecordingModeFlags mode = state.mode;

        // The four checks run in order and each true flag overwrites c and d, so if several are
        // true the last one wins; if none is true, c and d keep their earlier values.
        if (mode.firstOnly) {
            com.bumptech.glide.d_2.c = true;
            com.bumptech.glide.d_2.d = false;
        }
        if (mode.none) {
            com.bumptech.glide.d_2.c = false;
            com.bumptech.glide.d_2.d = false;
        }
        if (mode.secondOnly) {
            com.bumptech.glide.d_2.c = false;
            com.bumptech.glide.d_2.d = true;
        }
        if (mode.both) {
            com.bumptech.glide.d_2.c = true;
            com.bumptech.glide.d_2.d = true;
        }

        // Names not listed, and null, fall back to "30": "NINETY" gives "90", while an
        // unrecognised name gives "30".
        String fps = state.frameRate;
        if (Intrinsics.areEqual(fps, "DEFAULT_FPS")) {
            com.bumptech.glide.d_2.f = "30";
        } else if (Intrinsics.areEqual(fps, "THIRTY")) {
            com.bumptech.glide.d_2.f = "30";
        } else if (Intrinsics.areEqual(fps, "SIXTY")) {
            com.bumptech.glide.d_2.f = "60";
        } else if (Intrinsics.areEqual(fps, "NINETY")) {
            com.bumptech.glide.d_2.f = "90";
        } else {
            com.bumptech.glide.d_2.f = "30";
        }

        // There is no else branch here, so an unrecognised or null resolution leaves e at its
        // earlier value instead of resetting it.
        String quality = state.resolution;
        if (Intrinsics.areEqual(quality, "DEFAULT_RES")) {
            com.bumptech.glide.d_2.e = "360";
        } else if (Intrinsics.areEqual(quality, "THREE_SIXTY")) {
            com.bumptech.glide.d_2.e = "360";
        } else if (Intrinsics.areEqual(quality, "FOUR_EIGHTY")) {
            com.bumptech.glide.d_2.e = "480";
        } else if (Intrinsics.areEqual(quality, "SEVEN_TWENTY")) {
            com.bumptech.glide.d_2.e = "720";
        }

        return Unit.INSTANCE;
    }

    /**
     * Arity 2 matches Function2: the settings state plus the continuation.
     */
    public ApplyRecordingSettingsAction(int i, Continuation continuation) {
        super(i, continuation);
    }
}
