/*
 * Declares the app's single preferences DataStore, backed by a file named "settings", and the keys
 * that name every stored value. The store is built lazily by a property delegate on the first call
 * to getDatastore. The edit lambdas write through these keys and the repository's flows read the
 * same store, so each key's string is its identity in the file.
 */
package app.settings;

import android.content.Context;
import androidx.datastore.core.DataStore;
import kotlin.properties.ReadOnlyProperty;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import androidx.datastore.preferences.core.Preferences;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.Reflection;

public abstract class SettingsKt {
    /**
     * The one property reference handed to the delegate as the second argument in getDatastore;
     * index 0 is its only entry.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(CallableReference.NO_RECEIVER, SettingsKt.class, "datastore", "getDatastore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1))};
    /**
     * No corruption handler is given and the migration list is empty; the store's work runs on the
     * IO dispatcher under a SupervisorJob, so one failed child job does not cancel the whole
     * scope.
     */
    public static final ReadOnlyProperty datastore$delegate = PreferenceDataStoreDelegateKt.preferencesDataStore("settings", null,
            context -> CollectionsKt.emptyList(), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
    /**
     * The string in each key is the stored name: renaming one makes readers see a missing value
     * while the old entry stays in the file.
     */
    public static final Preferences.Key enableMicKey = new Preferences.Key("enableMic");
    public static final Preferences.Key enableMuteKey = new Preferences.Key("enableMute");
    public static final Preferences.Key enableSystemAudioKey = new Preferences.Key("enableSystemAudio");
    public static final Preferences.Key micAndInternalAudioKey = new Preferences.Key("micAndInternalAudio");
    public static final Preferences.Key lightDarkModeKey = new Preferences.Key("lightDarkMode");
    public static final Preferences.Key toggleFloatingControlsKey = new Preferences.Key("toggleFloatingControls");
    public static final Preferences.Key frameRateKey = new Preferences.Key("frameRate");
    public static final Preferences.Key resolutionKey = new Preferences.Key("resolution");
    public static final Preferences.Key sortByKey = new Preferences.Key("sortBy");
    public static final Preferences.Key sortTypeKey = new Preferences.Key("sortType");
    public static final Preferences.Key ssSortByKey = new Preferences.Key("ssSortBy");
    public static final Preferences.Key ssSortTypeKey = new Preferences.Key("ssSortType");
    public static final Preferences.Key trimmedSortByKey = new Preferences.Key("trimmedSortBy");
    public static final Preferences.Key trimmedSortTypeKey = new Preferences.Key("trimmedSortType");
    public static final Preferences.Key videosLayoutTypeKey = new Preferences.Key("videosLayoutType");
    public static final Preferences.Key ssLayoutTypeKey = new Preferences.Key("ssLayoutType");
    public static final Preferences.Key solroRaLayoutTypeKey = new Preferences.Key("solroRaLayoutType");
    public static final Preferences.Key showIntroDialogsKey = new Preferences.Key("showIntroDialogs");
    public static final Preferences.Key showFloatingControlsWhileRecordingKey = new Preferences.Key("showFloatingControlsWhileRecording");

    /**
     * The delegate builds the store on the first call and returns that same instance afterwards,
     * which DataStore requires because two stores on one file in a process conflict.
     */
    public static final DataStore getDatastore(Context context) {
        return (DataStore) datastore$delegate.getValue(context, $$delegatedProperties[0]);
    }
}
