package app.settings;

import android.content.Context;
import callbacks.SettingsDataStore;
import delegates.PreferenceDataStoreDelegate;
import dialogs.DialogHolder;
import preferences.PreferencesKey;
import reflect.KProperty;
import references.PropertyReference1Impl;
import references.ReferenceKind;
import references.Reflection;

/**
 * Holds the preferences store and every key the settings screens read and write.
 */
public abstract class SettingsKt {
    /**
     * Property reference passed to the delegate so getDatastore resolves through
     * datastore$delegate.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.factory.property1(new PropertyReference1Impl(ReferenceKind.NO_RECEIVER, SettingsKt.class, "datastore", "getDatastore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1))};
    /**
     * All keys below live in the single store named "settings". Renaming it would orphan values
     * already saved.
     */
    public static final PreferenceDataStoreDelegate datastore$delegate = DialogHolder.preferencesDataStore("settings");
    public static final PreferencesKey enableMicKey = new PreferencesKey("enableMic");
    public static final PreferencesKey enableMuteKey = new PreferencesKey("enableMute");
    public static final PreferencesKey enableSystemAudioKey = new PreferencesKey("enableSystemAudio");
    /**
     * Key names are the stored identifiers. Changing a string loses the value saved under the old
     * name.
     */
    public static final PreferencesKey micAndInternalAudioKey = new PreferencesKey("micAndInternalAudio");
    public static final PreferencesKey lightDarkModeKey = new PreferencesKey("lightDarkMode");
    public static final PreferencesKey toggleFloatingControlsKey = new PreferencesKey("toggleFloatingControls");
    public static final PreferencesKey frameRateKey = new PreferencesKey("frameRate");
    public static final PreferencesKey resolutionKey = new PreferencesKey("resolution");
    public static final PreferencesKey sortByKey = new PreferencesKey("sortBy");
    public static final PreferencesKey sortTypeKey = new PreferencesKey("sortType");
    /**
     * Keys with an ss prefix and a trimmed prefix keep separate sort and layout choices per list.
     */
    public static final PreferencesKey ssSortByKey = new PreferencesKey("ssSortBy");
    public static final PreferencesKey ssSortTypeKey = new PreferencesKey("ssSortType");
    public static final PreferencesKey trimmedSortByKey = new PreferencesKey("trimmedSortBy");
    public static final PreferencesKey trimmedSortTypeKey = new PreferencesKey("trimmedSortType");
    public static final PreferencesKey videosLayoutTypeKey = new PreferencesKey("videosLayoutType");
    public static final PreferencesKey ssLayoutTypeKey = new PreferencesKey("ssLayoutType");
    public static final PreferencesKey solroRaLayoutTypeKey = new PreferencesKey("solroRaLayoutType");
    public static final PreferencesKey showIntroDialogsKey = new PreferencesKey("showIntroDialogs");
    public static final PreferencesKey showFloatingControlsWhileRecordingKey = new PreferencesKey("showFloatingControlsWhileRecording");

    /**
     * Every caller gets the store from the same delegate, so all reads and writes share one store
     * per process.
     */
    public static final SettingsDataStore getDatastore(Context context) {
        return (SettingsDataStore) datastore$delegate.getValue(context, $$delegatedProperties[0]);
    }
}
