/*
 * Single app-wide entry point for reading and changing stored settings. Each setting is read
 * through a SettingsFlow built over the DataStore's data stream and told which value to pull by an
 * integer selector. Each setter hands a SuspendLambda edit object to PreferencesKt.edit, which
 * applies the write; setters take the caller's Continuation and return either the suspension
 * marker or Unit. Only the application context is needed, and the setters keep using it.
 */
package app.settings;

import android.content.Context;
import dagger.hilt.android.qualifiers.ApplicationContext;
import javax.inject.Inject;
import javax.inject.Singleton;
import callbacks.SettingsFlow;
import androidx.datastore.preferences.core.PreferencesKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

/**
 * Hilt keeps one instance, so every consumer shares these flow objects.
 */
@Singleton
public final class SettingsRepository {
    /**
     * Every flow wraps the same data stream; the integer each one gets in the constructor is the
     * only thing that picks its preference, so a field and its number must change together.
     */
    public final SettingsFlow<Boolean> ssLayoutTypeFlow;
    public final SettingsFlow<String> ssSortByFlow;
    public final SettingsFlow<String> ssSortTypeFlow;
    public final SettingsFlow<String> trimmedSortByFlow;
    public final SettingsFlow<String> trimmedSortTypeFlow;
    public final SettingsFlow<Boolean> solroRaLayoutTypeFlow;
    public final SettingsFlow<Boolean> videosLayoutTypeFlow;
    public final SettingsFlow<Boolean> enableMicFlow;
    public final SettingsFlow<Boolean> enableMuteFlow;
    public final SettingsFlow<String> resolutionFlow;
    public final SettingsFlow<Boolean> enableSystemAudioFlow;
    public final SettingsFlow<Boolean> micAndInternalAudioFlow;
    public final SettingsFlow<String> sortByFlow;
    public final SettingsFlow<String> sortTypeFlow;
    public final SettingsFlow<String> lightDarkModeFlow;
    public final SettingsFlow<Boolean> toggleFloatingControlsFlow;
    public final SettingsFlow<String> frameRateFlow;

    public final SettingsFlow<Boolean> showFloatingControlsWhileRecordingFlow;
    public final SettingsFlow<Boolean> showIntroDialogsFlow;

    /**
     * Hilt supplies the application context, which can be held for the repository's whole life.
     */
    @Inject
    public SettingsRepository(@ApplicationContext Context context) {
        // Only the setters read this field; the flows below use the parameter, so ordering inside
        // the constructor does not matter.
        this.context = context;
        // Repeated getDatastore calls return the same cached store, so all nineteen flows observe
        // one stream of snapshots.
        this.videosLayoutTypeFlow = new SettingsFlow(SettingsKt.getDatastore(context).getData(), 6);
        this.ssLayoutTypeFlow = new SettingsFlow(SettingsKt.getDatastore(context).getData(), 7);
        this.ssSortByFlow = new SettingsFlow(SettingsKt.getDatastore(context).getData(), 1);
        this.ssSortTypeFlow = new SettingsFlow(SettingsKt.getDatastore(context).getData(), 2);
        this.solroRaLayoutTypeFlow = new SettingsFlow(SettingsKt.getDatastore(context).getData(), 8);
        this.trimmedSortByFlow = new SettingsFlow(SettingsKt.getDatastore(context).getData(), 3);
        this.trimmedSortTypeFlow = new SettingsFlow(SettingsKt.getDatastore(context).getData(), 4);
        this.enableMicFlow = new SettingsFlow(SettingsKt.getDatastore(context).getData(), 11);
        this.enableMuteFlow = new SettingsFlow(SettingsKt.getDatastore(context).getData(), 12);
        this.resolutionFlow = new SettingsFlow(SettingsKt.getDatastore(context).getData(), 13);
        this.enableSystemAudioFlow = new SettingsFlow(SettingsKt.getDatastore(context).getData(), 14);
        this.micAndInternalAudioFlow = new SettingsFlow(SettingsKt.getDatastore(context).getData(), 15);
        this.sortByFlow = new SettingsFlow(SettingsKt.getDatastore(context).getData(), 16);
        this.sortTypeFlow = new SettingsFlow(SettingsKt.getDatastore(context).getData(), 17);
        this.lightDarkModeFlow = new SettingsFlow(SettingsKt.getDatastore(context).getData(), 18);
        this.toggleFloatingControlsFlow = new SettingsFlow(SettingsKt.getDatastore(context).getData(), 19);
        this.frameRateFlow = new SettingsFlow(SettingsKt.getDatastore(context).getData(), 9);
        this.showFloatingControlsWhileRecordingFlow = new SettingsFlow(SettingsKt.getDatastore(context).getData(), 10);
        this.showIntroDialogsFlow = new SettingsFlow(SettingsKt.getDatastore(context).getData(), 5);
    }

    /**
     * Kept for the setters, which look up the store through it on every call.
     */
    public final Context context;

    /**
     * Stores the given string under lightDarkModeKey exactly as passed.
     */
    public final Object setLightDarkMode(String str, Continuation continuationCb) {
        // The edit object gets a null completion because it serves only as a template; its invoke
        // clones it with the real continuation.
        Object objH = PreferencesKt.edit(SettingsKt.getDatastore(this.context), new SetLightDarkModeEdit(str, null), continuationCb);
        // If edit suspends, the marker is passed up so the caller waits; otherwise edit has
        // finished and its returned Preferences snapshot is replaced by Unit.
        return objH == CoroutineSingletons.COROUTINE_SUSPENDED ? objH : Unit.INSTANCE;
    }

    /**
     * Writes the boolean under toggleFloatingControlsKey via SetFloatingControlsEdit.
     */
    public final Object setToggleFloatingControls(boolean z, Continuation continuationCb) {
        Object objH = PreferencesKt.edit(SettingsKt.getDatastore(this.context), new SetFloatingControlsEdit(z, null), continuationCb);
        return objH == CoroutineSingletons.COROUTINE_SUSPENDED ? objH : Unit.INSTANCE;
    }

    /**
     * Stores the string under frameRateKey; no conversion from FrameRate happens here.
     */
    public final Object setFrameRate(String str, Continuation continuationCb) {
        Object objH = PreferencesKt.edit(SettingsKt.getDatastore(this.context), new SetFrameRateEdit(str, null), continuationCb);
        return objH == CoroutineSingletons.COROUTINE_SUSPENDED ? objH : Unit.INSTANCE;
    }

    /**
     * Same pattern; the key written is chosen by SetEnableSystemAudioEdit.
     */
    public final Object setEnableSystemAudio(boolean z, Continuation continuationCb) {
        Object objH = PreferencesKt.edit(SettingsKt.getDatastore(this.context), new SetEnableSystemAudioEdit(z, null), continuationCb);
        return objH == CoroutineSingletons.COROUTINE_SUSPENDED ? objH : Unit.INSTANCE;
    }

    /**
     * Writes micAndInternalAudioKey, a separate entry from enableMicKey; setting one leaves the
     * other as it was.
     */
    public final Object setMicAndInternalAudio(boolean z, Continuation continuationCb) {
        Object objH = PreferencesKt.edit(SettingsKt.getDatastore(this.context), new SetMicAndInternalAudioEdit(z, null), continuationCb);
        return objH == CoroutineSingletons.COROUTINE_SUSPENDED ? objH : Unit.INSTANCE;
    }

    /**
     * Boolean written under enableMicKey; each setter replaces only its own key and keeps the rest
     * of the file.
     */
    public final Object setEnableMic(boolean z, Continuation continuationCb) {
        Object objH = PreferencesKt.edit(SettingsKt.getDatastore(this.context), new SetEnableMicEdit(z, null), continuationCb);
        return objH == CoroutineSingletons.COROUTINE_SUSPENDED ? objH : Unit.INSTANCE;
    }

    /**
     * Writes under enableMuteKey.
     */
    public final Object setEnableMute(boolean z, Continuation continuationCb) {
        Object objH = PreferencesKt.edit(SettingsKt.getDatastore(this.context), new SetEnableMuteEdit(z, null), continuationCb);
        return objH == CoroutineSingletons.COROUTINE_SUSPENDED ? objH : Unit.INSTANCE;
    }

    /**
     * Stores the resolution text under resolutionKey as given.
     */
    public final Object setResolution(String str, Continuation continuationCb) {
        Object objH = PreferencesKt.edit(SettingsKt.getDatastore(this.context), new SetResolutionEdit(str, null), continuationCb);
        return objH == CoroutineSingletons.COROUTINE_SUSPENDED ? objH : Unit.INSTANCE;
    }

    /**
     * Writes sortByKey; the ss and trimmed sort settings use other keys.
     */
    public final Object setSortBy(String str, Continuation continuationCb) {
        Object objH = PreferencesKt.edit(SettingsKt.getDatastore(this.context), new SetSortByEdit(str, null), continuationCb);
        return objH == CoroutineSingletons.COROUTINE_SUSPENDED ? objH : Unit.INSTANCE;
    }

    /**
     * Goes through SetSortByStringEdit, which writes ssSortByKey.
     */
    public final Object setSsSortBy(String str, Continuation continuationCb) {
        Object objH = PreferencesKt.edit(SettingsKt.getDatastore(this.context), new SetSortByStringEdit(str, null), continuationCb);
        return objH == CoroutineSingletons.COROUTINE_SUSPENDED ? objH : Unit.INSTANCE;
    }

    /**
     * Writes sortTypeKey, the partner of sortByKey.
     */
    public final Object setSortType(String str, Continuation continuationCb) {
        Object objH = PreferencesKt.edit(SettingsKt.getDatastore(this.context), new SetSortTypeEdit(str, null), continuationCb);
        return objH == CoroutineSingletons.COROUTINE_SUSPENDED ? objH : Unit.INSTANCE;
    }

    /**
     * Boolean stored under ssLayoutTypeKey.
     */
    public final Object setSsLayoutType(boolean z, Continuation continuationCb) {
        Object objH = PreferencesKt.edit(SettingsKt.getDatastore(this.context), new SetSsLayoutTypeEdit(z, null), continuationCb);
        return objH == CoroutineSingletons.COROUTINE_SUSPENDED ? objH : Unit.INSTANCE;
    }

    /**
     * Boolean stored under showIntroDialogsKey.
     */
    public final Object setShowIntroDialogs(boolean z, Continuation continuationCb) {
        Object objH = PreferencesKt.edit(SettingsKt.getDatastore(this.context), new SetShowIntroDialogsEdit(z, null), continuationCb);
        return objH == CoroutineSingletons.COROUTINE_SUSPENDED ? objH : Unit.INSTANCE;
    }

    /**
     * Boolean stored under showFloatingControlsWhileRecordingKey, a different key from
     * toggleFloatingControlsKey.
     */
    public final Object setShowFloatingControlsWhileRecording(boolean z, Continuation continuationCb) {
        Object objH = PreferencesKt.edit(SettingsKt.getDatastore(this.context), new SetShowFloatingControlsWhileRecordingEdit(z, null), continuationCb);
        return objH == CoroutineSingletons.COROUTINE_SUSPENDED ? objH : Unit.INSTANCE;
    }
}
