/*
 * Stand-in for Firebase core (com.google.firebase:firebase-common), written for this project. Holds the
 * one default app of the process in memory; it talks to no server. A new Application (as each
 * Robolectric test makes) replaces the app kept for an older one.
 */
package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FirebaseApp {

    private static final Object LOCK = new Object();
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static FirebaseApp initializeApp(Context context) {
        // No options are needed here, while the real initializeApp reads them from the app's
        // resources and returns null when they are missing.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (LOCK) {
            if (defaultApp == null || defaultApp.applicationContext != appContext) {
                defaultApp = new FirebaseApp(appContext);
            }
            return defaultApp;
        }
    }

    public static FirebaseApp getInstance() {
        synchronized (LOCK) {
            if (defaultApp == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                        + "Make sure to call FirebaseApp.initializeApp(Context) first.");
            }
            return defaultApp;
        }
    }

    public static List<FirebaseApp> getApps(Context context) {
        List<FirebaseApp> apps = new ArrayList<>();
        synchronized (LOCK) {
            if (defaultApp != null) {
                apps.add(defaultApp);
            }
        }
        return apps;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
