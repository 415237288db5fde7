/*
 * Wraps one private SharedPreferences file behind a lazily created process-wide instance. Typed
 * getters and setters cover the language, the overlay skip mark, the dark-mode flag and a counter,
 * and the public preferences field lets screens read their own keys.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.Locale;

/**
 * The app's SharedPreferences (the language, the onboarding and overlay marks, the theme flags
 * and the screens' own keys), one instance for the process.
 */
public final class PreferenceAccess {
    private static PreferenceAccess instance;
    public final SharedPreferences preferences;

    private PreferenceAccess(Context context) {
        this.preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads can't create two instances. The application context is
     * stored so that no activity is held by the singleton.
     */
    public static synchronized PreferenceAccess getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceAccess(context.getApplicationContext());
        }
        return instance;
    }

    /** The chosen language code; the device's language until one is chosen. */
    public String getLanguage() {
        // The default is computed on every call, so until a language is stored the result follows
        // any change of the device's language.
        return preferences.getString("language", Locale.getDefault().getLanguage());
    }

    public void setLanguage(String language) {
        // apply writes to disk asynchronously, but a read made right after already sees the new
        // value from memory.
        preferences.edit().putString("language", language).apply();
    }

    public boolean isOverlayPermissionSkipped() {
        return preferences.getBoolean("overlayPermissionSkipped", false);
    }

    public void setOverlayPermissionSkipped(boolean skipped) {
        preferences.edit().putBoolean("overlayPermissionSkipped", skipped).apply();
    }

    public void setDarkModeOn(boolean on) {
        preferences.edit().putBoolean("DarkModeOn", on).apply();
    }

    /** How many recordings were started from the consent screen. */
    public int getCounter() {
        // Returns 0 until setCounter stores a value.
        return preferences.getInt("counter", 0);
    }

    public void setCounter(int counter) {
        preferences.edit().putInt("counter", counter).apply();
    }
}
