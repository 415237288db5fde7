/*
 * A lazily created, process-wide session object; its flag starts false, and only
 * onSettingsScreenCreated sets it here.
 */
package session;

/** The app's session: what has been opened since the process started. */
public final class AppSession {
    private static AppSession instance;
    public boolean settingsScreenCreated;

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    public void onSettingsScreenCreated() {
        settingsScreenCreated = true;
    }
}
