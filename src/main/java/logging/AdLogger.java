/*
 * Writes Android log lines tagged with the calling object's simple class name, at debug, info or
 * error level. It also reads the screen's pixel size from a context's display metrics. Every
 * member is static, and the private constructor keeps the class from being instantiated.
 */
package logging;

import android.util.Log;

/** The app's log lines, tagged with the simple name of the class that writes them. */
public final class AdLogger {
    private AdLogger() {
    }

    /**
     * A null source gets the fixed tag "AdLogger". An anonymous class has an empty simple name, so
     * its lines get an empty tag.
     */
    private static String tag(Object source) {
        return source == null ? "AdLogger" : source.getClass().getSimpleName();
    }

    public static void log(Object source, String message) {
        Log.d(tag(source), message);
    }

    public static void logDebug(Object source, String message) {
        Log.d(tag(source), message);
    }

    public static void logInfo(Object source, String message) {
        Log.i(tag(source), message);
    }

    public static void logError(Object source, String message) {
        Log.e(tag(source), message);
    }

    public static int getScreenWidth(android.content.Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(android.content.Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
