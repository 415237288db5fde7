/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), written for this project.
 * Values live in memory and come only from setDefaultsAsync (the <entry><key/><value/></entry> pairs of
 * an XML resource, read through the app's Resources). fetchAndActivate talks to no server: it succeeds
 * with false (nothing new was activated). Tasks complete asynchronously on the main Looper.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    /** The config of the default FirebaseApp; throws if FirebaseApp.initializeApp has not run. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Replaces the defaults with the entries of the XML resource; a missing or broken file leaves none. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = readDefaults(app.getApplicationContext(), resourceId);
        synchronized (this) {
            defaults.clear();
            defaults.putAll(parsed);
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public synchronized String getString(String key) {
        String value = defaults.get(key);
        return value != null ? value : "";
    }

    public synchronized boolean getBoolean(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return false;
        }
        switch (value.trim().toLowerCase(java.util.Locale.ROOT)) {
            case "1":
            case "true":
            case "t":
            case "yes":
            case "y":
            case "on":
                return true;
            default:
                return false;
        }
    }

    public synchronized long getLong(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            Log.w(TAG, "Value of " + key + " is not a long: " + value);
            return 0L;
        }
    }

    private static Map<String, String> readDefaults(Context context, int resourceId) {
        Map<String, String> entries = new HashMap<>();
        Resources resources = context.getResources();
        if (resources == null) {
            Log.e(TAG, "No resources to read the defaults XML from.");
            return entries;
        }
        XmlResourceParser xml = null;
        try {
            xml = resources.getXml(resourceId);
            String tag = null;
            String key = null;
            String value = null;
            int event = xml.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    tag = xml.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName())) {
                        if (key != null && value != null) {
                            entries.put(key, value);
                        } else {
                            Log.w(TAG, "An entry in the defaults XML lacks a key or a value.");
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = xml.getText();
                    } else if ("value".equals(tag)) {
                        value = xml.getText();
                    }
                }
                event = xml.next();
            }
        } catch (Resources.NotFoundException | XmlPullParserException | IOException e) {
            Log.e(TAG, "Could not read the defaults XML.", e);
            entries.clear();
        } finally {
            if (xml != null) {
                xml.close();
            }
        }
        return entries;
    }
}
