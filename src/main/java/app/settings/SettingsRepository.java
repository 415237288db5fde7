package app.settings;

import android.content.Context;
import callbacks.SettingsFlow;
import androidx.datastore.preferences.core.PreferencesKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

/**
 * Exposes each setting as a flow over the shared settings store, with suspending setters that
 * write one key per transaction.
 */
public final class SettingsRepository {
    public final SettingsFlow ssLayoutTypeFlow;
    public final SettingsFlow ssSortByFlow;
    public final SettingsFlow ssSortTypeFlow;
    public final SettingsFlow trimmedSortByFlow;
    public final SettingsFlow trimmedSortTypeFlow;
    public final SettingsFlow solroRaLayoutTypeFlow;
    public final SettingsFlow videosLayoutTypeFlow;
    public final SettingsFlow enableMicFlow;
    public final SettingsFlow enableMuteFlow;
    public final SettingsFlow resolutionFlow;
    public final SettingsFlow enableSystemAudioFlow;
    public final SettingsFlow micAndInternalAudioFlow;
    public final SettingsFlow sortByFlow;
    public final SettingsFlow sortTypeFlow;
    public final SettingsFlow lightDarkModeFlow;
    public final SettingsFlow toggleFloatingControlsFlow;
    public final SettingsFlow frameRateFlow;

    public final SettingsFlow showFloatingControlsWhileRecordingFlow;
    public final SettingsFlow showIntroDialogsFlow;

    /**
     * Each flow wraps the same store data and takes a selector number. Every number from 1 to 19
     * is used exactly once, so each flow is told apart only by that number. Reusing or swapping a
     * number makes two flows report the same setting.
     */
    public SettingsRepository(Context context) {
        // Assigned first, before the flows, so the setters below can reach the store through this
        // field.
        this.context = context;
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

    public final Context context;

    /**
     * Each setter runs one edit transaction. If the edit suspends, the suspended marker is passed
     * up so the caller resumes later. Otherwise the caller gets the unit result right away.
     */
    public final Object setLightDarkMode(String str, Continuation continuationCb) {
        // The edit block gets a null continuation here. The edit call binds the real one through
        // create.
        Object objH = PreferencesKt.edit(SettingsKt.getDatastore(this.context), new SetLightDarkModeEdit(str, null), continuationCb);
        return objH == CoroutineSingletons.COROUTINE_SUSPENDED ? objH : Unit.INSTANCE;
    }

    public final Object setToggleFloatingControls(boolean z, Continuation continuationCb) {
        Object objH = PreferencesKt.edit(SettingsKt.getDatastore(this.context), new SetFloatingControlsEdit(z, null), continuationCb);
        return objH == CoroutineSingletons.COROUTINE_SUSPENDED ? objH : Unit.INSTANCE;
    }

    public final Object setFrameRate(String str, Continuation continuationCb) {
        Object objH = PreferencesKt.edit(SettingsKt.getDatastore(this.context), new SetFrameRateEdit(str, null), continuationCb);
        return objH == CoroutineSingletons.COROUTINE_SUSPENDED ? objH : Unit.INSTANCE;
    }

    /**
     * This setter writes through an edit block for enableSystemAudioKey.
     */
    public final Object setEnableSystemAudio(boolean z, Continuation continuationCb) {
        Object objH = PreferencesKt.edit(SettingsKt.getDatastore(this.context), new SetEnableSystemAudioEdit(z, null), continuationCb);
        return objH == CoroutineSingletons.COROUTINE_SUSPENDED ? objH : Unit.INSTANCE;
    }

    public final Object setMicAndInternalAudio(boolean z, Continuation continuationCb) {
        Object objH = PreferencesKt.edit(SettingsKt.getDatastore(this.context), new SetMicAndInternalAudioEdit(z, null), continuationCb);
        return objH == CoroutineSingletons.COROUTINE_SUSPENDED ? objH : Unit.INSTANCE;
    }

    public final Object setEnableMic(boolean z, Continuation continuationCb) {
        Object objH = PreferencesKt.edit(SettingsKt.getDatastore(this.context), new SetEnableMicEdit(z, null), continuationCb);
        return objH == CoroutineSingletons.COROUTINE_SUSPENDED ? objH : Unit.INSTANCE;
    }

    public final Object setEnableMute(boolean z, Continuation continuationCb) {
        Object objH = PreferencesKt.edit(SettingsKt.getDatastore(this.context), new SetEnableMuteEdit(z, null), continuationCb);
        return objH == CoroutineSingletons.COROUTINE_SUSPENDED ? objH : Unit.INSTANCE;
    }

    public final Object setResolution(String str, Continuation continuationCb) {
        Object objH = PreferencesKt.edit(SettingsKt.getDatastore(this.context), new SetResolutionEdit(str, null), continuationCb);
        return objH == CoroutineSingletons.COROUTINE_SUSPENDED ? objH : Unit.INSTANCE;
    }
}
